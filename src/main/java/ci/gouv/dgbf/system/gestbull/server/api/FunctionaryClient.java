/*
 * Calls the remote functionary lookup endpoints and turns their HTTP responses into a
 * FunctionaryDto or a list of them. Each lookup has two public entry points. One takes a ready
 * request DTO. A convenience overload fills a new request with the lookup value plus the audit who
 * and session, then delegates to the first. The DTO overload builds an inner executable tagged
 * with the matching FunctionaryService operation identifier and passes it a lambda calling the
 * proxy from service(), so the remote call runs only when execute invokes it. Each inner class
 * decodes a successful body into its expected type.
 */
package ci.gouv.dgbf.system.gestbull.server.api;

import ci.gouv.dgbf.extension.server.service.api.client.AbstractClient;
import ci.gouv.dgbf.extension.server.service.api.client.AbstractExecutableReturningResponse;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.ws.rs.core.GenericType;
import jakarta.ws.rs.core.Response;

import java.util.List;
import java.util.Set;

@ApplicationScoped
public class FunctionaryClient extends AbstractClient<FunctionaryService> {

	/**
	 * Overrides only to narrow the return type, so a chain such as
	 * service(s).getByEmailAddress(...) keeps FunctionaryClient methods available; the cast
	 * assumes the base method returns this same object.
	 */
	@Override
	public FunctionaryClient service(FunctionaryService service) {
		return (FunctionaryClient) super.service(service);
	}

	public List<FunctionaryDto> getByRegistrationNumbers(FunctionaryService.GetByRegistrationNumbersRequestDto request) {
		// A new executable is created on every call, so its per-call settings are not shared
		// between calls on this application-scoped bean.
		return new GetByRegistrationNumbersService().execute(() -> service().getByRegistrationNumbers(request));
	}
	
	public List<FunctionaryDto> getByRegistrationNumbers(Set<String> registrationNumbers,String auditWho,String auditSession) {
		FunctionaryService.GetByRegistrationNumbersRequestDto request = new FunctionaryService.GetByRegistrationNumbersRequestDto();
		request.setRegistrationNumbers(registrationNumbers);
		request.setAuditWho(auditWho);
		request.setAuditSession(auditSession);									
		return getByRegistrationNumbers(request);
	}
	
	public FunctionaryDto getByRegistrationNumber(FunctionaryService.GetByRegistrationNumberRequestDto request) {
		return new GetByRegistrationNumberService().execute(() -> service().getByRegistrationNumber(request));
	}
	
	/**
	 * Same request-building pattern as the set overload, but for one registration number and a
	 * single result.
	 */
	public FunctionaryDto getByRegistrationNumber(String registrationNumber,String auditWho,String auditSession) {
		FunctionaryService.GetByRegistrationNumberRequestDto request = new FunctionaryService.GetByRegistrationNumberRequestDto();
		request.setRegistrationNumber(registrationNumber);
		request.setAuditWho(auditWho);
		request.setAuditSession(auditSession);									
		return getByRegistrationNumber(request);
	}
	
	public List<FunctionaryDto> getByEmailAddresses(FunctionaryService.GetByEmailAddressesRequestDto request) {
		return new GetByEmailAddressesService().execute(() -> service().getByEmailAddresses(request));
	}
	
	public List<FunctionaryDto> getByEmailAddresses(Set<String> emailAddresses,String auditWho,String auditSession) {
		FunctionaryService.GetByEmailAddressesRequestDto request = new FunctionaryService.GetByEmailAddressesRequestDto();
		request.setEmailAddresses(emailAddresses);
		request.setAuditWho(auditWho);
		request.setAuditSession(auditSession);									
		return getByEmailAddresses(request);
	}
	
	public FunctionaryDto getByEmailAddress(FunctionaryService.GetByEmailAddressRequestDto request) {
		return new GetByEmailAddressService().execute(() -> service().getByEmailAddress(request));
	}
	
	public FunctionaryDto getByEmailAddress(String emailAddress,String auditWho,String auditSession) {
		FunctionaryService.GetByEmailAddressRequestDto request = new FunctionaryService.GetByEmailAddressRequestDto();
		request.setEmailAddress(emailAddress);
		request.setAuditWho(auditWho);
		request.setAuditSession(auditSession);									
		return getByEmailAddress(request);
	}
	
	class GetByRegistrationNumbersService extends AbstractExecutableReturningResponse<List<FunctionaryDto>> {

		public GetByRegistrationNumbersService() {
			super(FunctionaryService.GET_BY_REGISTRATION_NUMBERS_IDENTIFIER);
		}

		@Override
		protected List<FunctionaryDto> processWhenExpectedResponseStatus(Response response) {
			// The anonymous GenericType subclass keeps the List<FunctionaryDto> element type,
			// which erasure would otherwise lose, so the JSON array is decoded into FunctionaryDto
			// objects.
			return response.readEntity(new GenericType<List<FunctionaryDto>>() {});
		}
		
	}
	
	/**
	 * Single-result counterpart of the list executable; its constructor also sets
	 * nullResponseStatusCode, which the list executables leave at the base class default.
	 */
	class GetByRegistrationNumberService extends AbstractExecutableReturningResponse<FunctionaryDto> {

		public GetByRegistrationNumberService() {
			super(FunctionaryService.GET_BY_REGISTRATION_NUMBER_IDENTIFIER);
			// a 404 answer means no functionary was found
			nullResponseStatusCode = Response.Status.NOT_FOUND.getStatusCode();
		}

		@Override
		protected FunctionaryDto processWhenExpectedResponseStatus(Response response) {
			// Decodes the body as one JSON object rather than an array.
			return response.readEntity(new GenericType<FunctionaryDto>() {});
		}
		
	}
	
	class GetByEmailAddressesService extends AbstractExecutableReturningResponse<List<FunctionaryDto>> {

		public GetByEmailAddressesService() {
			super(FunctionaryService.GET_BY_EMAIL_ADDRESSES_IDENTIFIER);
		}

		@Override
		protected List<FunctionaryDto> processWhenExpectedResponseStatus(Response response) {
			return response.readEntity(new GenericType<List<FunctionaryDto>>() {});
		}
		
	}
	
	/**
	 * Email counterpart of GetByRegistrationNumberService, with the same 404 handling and
	 * single-object decoding.
	 */
	class GetByEmailAddressService extends AbstractExecutableReturningResponse<FunctionaryDto> {

		public GetByEmailAddressService() {
			super(FunctionaryService.GET_BY_EMAIL_ADDRESS_IDENTIFIER);
			// a 404 answer means no functionary was found
			nullResponseStatusCode = Response.Status.NOT_FOUND.getStatusCode();
		}

		@Override
		protected FunctionaryDto processWhenExpectedResponseStatus(Response response) {
			return response.readEntity(new GenericType<FunctionaryDto>() {});
		}
		
	}
	
}
