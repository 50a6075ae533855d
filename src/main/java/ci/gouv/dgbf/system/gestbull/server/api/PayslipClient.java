/*
 * Calls the remote payslip endpoints. One returns a set of registration number strings for a year
 * and month. The other returns one payslip's raw bytes for a year, month and registration number.
 * As in FunctionaryClient, each operation has a request-DTO overload that runs an inner executable
 * around a deferred call to service(), and a convenience overload that builds the request from
 * plain arguments plus audit who and session. Only the byte download handles an unexpected status
 * itself.
 */
package ci.gouv.dgbf.system.gestbull.server.api;

import ci.gouv.dgbf.extension.core.Constant;
import ci.gouv.dgbf.extension.server.service.api.client.AbstractClient;
import ci.gouv.dgbf.extension.server.service.api.client.AbstractExecutableReturningResponse;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.ws.rs.core.GenericType;
import jakarta.ws.rs.core.Response;

import java.util.Set;

@ApplicationScoped
public class PayslipClient extends AbstractClient<PayslipService> {

	@Override
	public PayslipClient service(PayslipService service) {
		return (PayslipClient) super.service(service);
	}
	
	public Set<String> getRegistrationNumbers(PayslipService.GetRegistrationNumbersRequestDto request) {
		return new GetRegistrationNumbersService().execute(() -> service().getRegistrationNumbers(request));
	}
	
	/**
	 * Year and month are passed on unchanged with no range check here, so a month outside 1 to 12
	 * reaches the server as given.
	 */
	public Set<String> getRegistrationNumbers(Integer year,Integer month,String auditWho,String auditSession) {
		PayslipService.GetRegistrationNumbersRequestDto request = new PayslipService.GetRegistrationNumbersRequestDto();
		request.setYear(year);
		request.setMonth(month);
		request.setAuditWho(auditWho);
		request.setAuditSession(auditSession);
		return getRegistrationNumbers(request);
	}
	
	public byte[] getBytes(PayslipService.GetBytesRequestDto request) {
		return new GetBytesService().execute(() -> service().getBytes(request));
	}
	
	public byte[] getBytes(Integer year,Integer month,String registrationNumber,String auditWho,String auditSession) {
		PayslipService.GetBytesRequestDto request = new PayslipService.GetBytesRequestDto();
		request.setYear(year);
		request.setMonth(month);
		request.setRegistrationNumber(registrationNumber);
		request.setAuditWho(auditWho);
		request.setAuditSession(auditSession);
		return getBytes(request);
	}
	
	class GetRegistrationNumbersService extends AbstractExecutableReturningResponse<Set<String>> {

		public GetRegistrationNumbersService() {
			// The executable is named by a string literal here instead of a constant from the
			// service interface.
			super("MATRICULES");
		}

		@Override
		protected Set<String> processWhenExpectedResponseStatus(Response response) {
			return response.readEntity(new GenericType<Set<String>>() {});
		}
		
	}
	
	class GetBytesService extends AbstractExecutableReturningResponse<byte[]> {

		public GetBytesService() {
			super("OCTETS");
		}

		@Override
		protected byte[] processWhenExpectedResponseStatus(Response response) {
			// Reads the whole body into memory as a single byte array.
			return response.readEntity(byte[].class);
		}
		
		@Override
		protected byte[] processWhenUnexpectedResponseStatus(Response response) {
			// a missing payslip yields an empty array instead of an error
			if(response.getStatus() == Response.Status.NOT_FOUND.getStatusCode()) {
				return Constant.PRIMITIVES_BYTES_ARRAY;
			}
			// Any other unexpected status, for example 500, becomes a runtime exception built from
			// the response, which is thrown to the caller of getBytes.
			throw buildRuntimeException(response);
		}
	}
}
