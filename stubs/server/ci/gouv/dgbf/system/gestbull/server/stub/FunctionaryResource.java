/*
 * Stand-in for the gestbull server's FunctionaryService: it answers from the functionaries of
 * fonctionnaires.json, keyed by registration number.
 */
package ci.gouv.dgbf.system.gestbull.server.stub;

import ci.gouv.dgbf.system.gestbull.server.api.FunctionaryDto;
import ci.gouv.dgbf.system.gestbull.server.api.FunctionaryService;

import jakarta.ws.rs.core.Response;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class FunctionaryResource implements FunctionaryService {

	private final Map<String, FunctionaryDto> functionaries;

	public FunctionaryResource(Map<String, FunctionaryDto> functionaries) {
		this.functionaries = functionaries;
	}

	@Override
	public Response getByRegistrationNumbers(GetByRegistrationNumbersRequestDto request) {
		// Registration numbers missing from the map are left out, so the list can be shorter than
		// the request.
		return Response.ok(request.getRegistrationNumbers().stream().map(functionaries::get).filter(Objects::nonNull).toList()).build();
	}

	@Override
	public Response getByRegistrationNumber(GetByRegistrationNumberRequestDto request) {
		return GestbullServer.okOrNotFound(functionaries.get(request.getRegistrationNumber()));
	}

	@Override
	public Response getByEmailAddresses(GetByEmailAddressesRequestDto request) {
		return Response.ok(getByEmailAddresses(request.getEmailAddresses())).build();
	}

	@Override
	public Response getByEmailAddress(GetByEmailAddressRequestDto request) {
		return GestbullServer.okOrNotFound(getByEmailAddresses(Set.of(request.getEmailAddress())).stream().findFirst().orElse(null));
	}

	@Override
	public Response sendDataToFunctionaryApplication(SendDataToFunctionaryApplicationRequestDto request) {
		// the functionary application can't be had here: there is nothing to send to
		return Response.ok(new SendDataToFunctionaryApplicationResponseDto()).build();
	}

	private List<FunctionaryDto> getByEmailAddresses(Set<String> emailAddresses) {
		// Scans every functionary, so a shared address gives several matches, and
		// getByEmailAddress keeps only the first that the map yields.
		return functionaries.values().stream().filter(functionary -> emailAddresses.contains(functionary.getEmailAddress())).toList();
	}

}
