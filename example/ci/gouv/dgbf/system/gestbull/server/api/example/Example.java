/*
 * Calls every operation of the two service contracts once against a running server and prints what
 * comes back. Jersey's WebResourceFactory turns each contract interface into an HTTP proxy on the
 * same base target. The functionary and payslip clients wrap those proxies, while the send-data
 * call goes straight to the functionary proxy and reads its raw Response. Lookups run first in
 * bulk and then one by one over the same sorted sets. The send-data call follows, then the payslip
 * listing for the year and month, then one byte fetch per registration number.
 */
package ci.gouv.dgbf.system.gestbull.server.api.example;

import ci.gouv.dgbf.system.gestbull.server.api.FunctionaryClient;
import ci.gouv.dgbf.system.gestbull.server.api.FunctionaryDto;
import ci.gouv.dgbf.system.gestbull.server.api.FunctionaryService;
import ci.gouv.dgbf.system.gestbull.server.api.PayslipClient;
import ci.gouv.dgbf.system.gestbull.server.api.PayslipService;

import jakarta.json.bind.Jsonb;
import jakarta.json.bind.JsonbBuilder;
import jakarta.ws.rs.client.ClientBuilder;
import jakarta.ws.rs.client.WebTarget;
import jakarta.ws.rs.core.Response;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import org.glassfish.jersey.client.proxy.WebResourceFactory;

/**
 * A caller of the gestbull server. Arguments: the server's base URL, a year, a month (- leaves either
 * out), registration numbers and email addresses, both comma-separated.
 */
public class Example {

	/**
	 * Passed as the audit caller name on every client call, and set as auditWho on the send-data
	 * request.
	 */
	private static final String AUDIT_WHO = "example";

	public static void main(String[] args) {
		WebTarget target = ClientBuilder.newClient().target(args[0]);
		FunctionaryService functionaryService = WebResourceFactory.newResource(FunctionaryService.class, target);
		FunctionaryClient functionaryClient = new FunctionaryClient().service(functionaryService);
		PayslipClient payslipClient = new PayslipClient().service(WebResourceFactory.newResource(PayslipService.class, target));
		Integer year = getNumber(args[1]);
		Integer month = getNumber(args[2]);
		// A TreeSet sorts and drops duplicates, so "B,A,B" gives [A, B], and every later loop
		// walks that order; an empty argument still gives one element, the empty string.
		Set<String> registrationNumbers = new TreeSet<>(Arrays.asList(args[3].split(",")));
		Set<String> emailAddresses = new TreeSet<>(Arrays.asList(args[4].split(",")));
		Jsonb jsonb = JsonbBuilder.create();

		System.out.println("By registration numbers " + registrationNumbers + ": " + jsonb.toJson(functionaryClient.getByRegistrationNumbers(registrationNumbers, AUDIT_WHO, null)));
		for(String registrationNumber : registrationNumbers)
			print("By registration number " + registrationNumber, functionaryClient.getByRegistrationNumber(registrationNumber, AUDIT_WHO, null), jsonb);
		System.out.println("By email addresses " + emailAddresses + ": " + jsonb.toJson(functionaryClient.getByEmailAddresses(emailAddresses, AUDIT_WHO, null)));
		for(String emailAddress : emailAddresses)
			print("By email address " + emailAddress, functionaryClient.getByEmailAddress(emailAddress, AUDIT_WHO, null), jsonb);

		FunctionaryService.SendDataToFunctionaryApplicationRequestDto request = new FunctionaryService.SendDataToFunctionaryApplicationRequestDto();
		request.setAuditWho(AUDIT_WHO);
		// The raw proxy returns the Response whatever its status, so the status is printed before
		// the body is read as the response DTO.
		Response response = functionaryService.sendDataToFunctionaryApplication(request);
		System.out.println("Send data to the functionary application: status " + response.getStatus() + ", "
				+ jsonb.toJson(response.readEntity(FunctionaryService.SendDataToFunctionaryApplicationResponseDto.class)));

		System.out.println("Registration numbers with a payslip for " + year + "/" + month + ": " + payslipClient.getRegistrationNumbers(year, month, AUDIT_WHO, null));
		for(String registrationNumber : registrationNumbers) {
			byte[] bytes = payslipClient.getBytes(year, month, registrationNumber, AUDIT_WHO, null);
			// An empty array is how the payslip client reports that there is no payslip, as the
			// tests expect for a missing file.
			System.out.println("Payslip of " + registrationNumber + ": " + (bytes.length == 0 ? "none" : bytes.length + " bytes"));
		}
	}

	private static Integer getNumber(String argument) {
		// Any argument other than - that is not a number throws NumberFormatException.
		return "-".equals(argument) ? null : Integer.valueOf(argument);
	}

	private static void print(String label, FunctionaryDto functionary, Jsonb jsonb) {
		System.out.println(label + ": " + (functionary == null ? "none found" : jsonb.toJson(functionary)));
	}

}
