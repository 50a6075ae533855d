/*
 * Declares the JAX-RS contract for functionary operations under the fonctionnaires path, together
 * with the JSON request and response bodies they use. Every operation is a POST that takes and
 * produces JSON. Its operation identifier and sub-path are kept as constants beside it, so clients
 * such as FunctionaryClient reuse the same identifiers. Methods return a raw Response, which
 * leaves decoding of the body to the caller. Each nested lookup request extends an audited request
 * base and adds one lookup field, validated as non-null and renamed to a French JSON key.
 */
package ci.gouv.dgbf.system.gestbull.server.api;

import ci.gouv.dgbf.extension.server.service.api.SpecificService;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractAuditedRequestJsonDto;
import ci.gouv.dgbf.extension.server.service.api.response.AbstractResponseDto;

import jakarta.json.bind.annotation.JsonbProperty;
import jakarta.json.bind.annotation.JsonbPropertyOrder;
import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.util.Set;

import lombok.Getter;
import lombok.Setter;

import org.eclipse.microprofile.openapi.annotations.Operation;
import org.eclipse.microprofile.openapi.annotations.media.Content;
import org.eclipse.microprofile.openapi.annotations.media.Schema;
import org.eclipse.microprofile.openapi.annotations.responses.APIResponse;
import org.eclipse.microprofile.openapi.annotations.tags.Tag;

@Path(FunctionaryService.PATH)
@Tag(name = "Gestion des fonctionnaires")
public interface FunctionaryService extends SpecificService {
	
	/**
	 * Base path; each operation's sub-path is appended to it, giving for example
	 * fonctionnaires/par-matricules for the registration number list lookup.
	 */
	String PATH = "fonctionnaires";	
	
	/**
	 * The identifier serves both as the OpenAPI operationId and as the name FunctionaryClient's
	 * executable is constructed with, so changing it affects both.
	 */
	String GET_BY_REGISTRATION_NUMBERS_IDENTIFIER = "OBTENTION_FONCTIONNAIRES_PAR_MATRICULES";
	String GET_BY_REGISTRATION_NUMBERS_PATH = "par-matricules";
	
	/**
	 * Uses POST so the lookup values travel in the JSON request body rather than in the URL; every
	 * operation below follows the same pattern.
	 */
	@Path(GET_BY_REGISTRATION_NUMBERS_PATH)
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(operationId=GET_BY_REGISTRATION_NUMBERS_IDENTIFIER,summary = "Obtention des fonctionnaires par leurs matricules",description = "Ce service permet d'obtenir des fonctionnaires par leurs matricules"
    )
    @APIResponse(responseCode = "200", content = { @Content(schema = @Schema(implementation = FunctionaryDto.class)) })
	Response getByRegistrationNumbers(GetByRegistrationNumbersRequestDto request);
	
	/**
	 * Single-value variant, answered by FunctionaryClient with one FunctionaryDto instead of a
	 * list.
	 */
	String GET_BY_REGISTRATION_NUMBER_IDENTIFIER = "OBTENTION_FONCTIONNAIRE_PAR_MATRICULE";
	String GET_BY_REGISTRATION_NUMBER_PATH = "par-matricule";
	
	@Path(GET_BY_REGISTRATION_NUMBER_PATH)
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(operationId=GET_BY_REGISTRATION_NUMBER_IDENTIFIER,summary = "Obtention d'un fonctionnaire par matricule",description = "Ce service permet d'obtenir un fonctionnaire par matricule"
    )
    @APIResponse(responseCode = "200", content = { @Content(schema = @Schema(implementation = FunctionaryDto.class)) })
	Response getByRegistrationNumber(GetByRegistrationNumberRequestDto request);
	
	/**
	 * Email counterpart of the registration number list lookup, with its own identifier and
	 * sub-path.
	 */
	String GET_BY_EMAIL_ADDRESSES_IDENTIFIER = "OBTENTION_FONCTIONNAIRE_PAR_ADRESSES_EMAIL";
	String GET_BY_EMAIL_ADDRESSES_PATH = "par-adresses-email";
	
	@Path(GET_BY_EMAIL_ADDRESSES_PATH)
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(operationId=GET_BY_EMAIL_ADDRESSES_IDENTIFIER,summary = "Obtention de fonctionnaires par adresses email",description = "Ce service permet d'obtenir des fonctionnaires par adresses email"
    )
    @APIResponse(responseCode = "200", content = { @Content(schema = @Schema(implementation = FunctionaryDto.class)) })
	Response getByEmailAddresses(GetByEmailAddressesRequestDto request);
	
	String GET_BY_EMAIL_ADDRESS_IDENTIFIER = "OBTENTION_FONCTIONNAIRE_PAR_ADRESSE_EMAIL";
	String GET_BY_EMAIL_ADDRESS_PATH = "par-adresse-email";
	
	@Path(GET_BY_EMAIL_ADDRESS_PATH)
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(operationId=GET_BY_EMAIL_ADDRESS_IDENTIFIER,summary = "Obtention d'un fonctionnaire par adresse email",description = "Ce service permet d'obtenir un fonctionnaire par adresse email"
    )
    @APIResponse(responseCode = "200", content = { @Content(schema = @Schema(implementation = FunctionaryDto.class)) })
	Response getByEmailAddress(GetByEmailAddressRequestDto request);
	
	/**
	 * The request carries only inherited audit data, and the declared 200 answer is a
	 * SendDataToFunctionaryApplicationResponseDto rather than a FunctionaryDto.
	 */
	String SEND_DATA_TO_FUNCTIONARY_APPLICATION_IDENTIFIER = "ENVOI_DONNEES_VERS_APPLICATION_FONCTIONNAIRE";
	String SEND_DATA_TO_FUNCTIONARY_APPLICATION_PATH = "envoi-vers-application-fonctionnaire";
	
	@Path(SEND_DATA_TO_FUNCTIONARY_APPLICATION_PATH)
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(operationId=SEND_DATA_TO_FUNCTIONARY_APPLICATION_IDENTIFIER,summary = "Envoi des données des fonctionnaires vers l'application dédiée aux fonctionnaires",description = "Ce service permet d'envoyer les données des fonctionnaires vers l'application dédiée aux fonctionnaires"
    )
    @APIResponse(responseCode = "200", content = { @Content(schema = @Schema(implementation = SendDataToFunctionaryApplicationResponseDto.class)) })
	Response sendDataToFunctionaryApplication(SendDataToFunctionaryApplicationRequestDto request);
	
	@Getter @Setter
    @JsonbPropertyOrder({"registrationNumbers","auditWho"})
	public static class GetByRegistrationNumbersRequestDto extends AbstractAuditedRequestJsonDto {
		
		// @NotNull rejects a missing set when bean validation runs but accepts an empty one; the
		// set is serialized under the key matricule.
		@NotNull
		@JsonbProperty(JSON_REGISTRATION_NUMBERS) private Set<String> registrationNumbers;
		
		// FIELD_ constants hold the Java field name and JSON_ constants hold the wire key; both
		// are plain string copies, so renaming the field means updating them too.
		public static final String FIELD_REGISTRATION_NUMBERS = "registrationNumbers";
		public static final String JSON_REGISTRATION_NUMBERS = "matricule";
		
	}
	
	@Getter @Setter
    @JsonbPropertyOrder({"registrationNumber","auditWho"})
	public static class GetByRegistrationNumberRequestDto extends AbstractAuditedRequestJsonDto {
		
		// Same validation rule as the set variant, applied to a single string.
		@NotNull
		@JsonbProperty(JSON_REGISTRATION_NUMBER) private String registrationNumber;
		
		public static final String FIELD_REGISTRATION_NUMBER = "registrationNumber";
		public static final String JSON_REGISTRATION_NUMBER = "matricule";
		
	}
	
	@Getter @Setter
    @JsonbPropertyOrder({"emailAddresses","auditWho"})
	public static class GetByEmailAddressesRequestDto extends AbstractAuditedRequestJsonDto {
		
		// Serialized under the key adresseEmail; as with the registration numbers, an empty set
		// passes @NotNull.
		@NotNull
		@JsonbProperty(JSON_EMAIL_ADDRESSES) private Set<String> emailAddresses;
		
		public static final String FIELD_EMAIL_ADDRESSES = "emailAddresses";
		public static final String JSON_EMAIL_ADDRESSES = "adresseEmail";
		
	}
	
	@Getter @Setter
    @JsonbPropertyOrder({"emailAddress","auditWho"})
	public static class GetByEmailAddressRequestDto extends AbstractAuditedRequestJsonDto {
		
		@NotNull
		@JsonbProperty(JSON_EMAIL_ADDRESS) private String emailAddress;
		
		public static final String FIELD_EMAIL_ADDRESS = "emailAddress";
		public static final String JSON_EMAIL_ADDRESS = "adresseEmail";
		
	}
	
	/**
	 * Declares no field of its own, so only the inherited audit data goes into the body.
	 */
	@JsonbPropertyOrder({"auditWho"})
	public static class SendDataToFunctionaryApplicationRequestDto extends AbstractAuditedRequestJsonDto {
		
	}
	
	/**
	 * Declares no member beyond those of its base response type.
	 */
	public static class SendDataToFunctionaryApplicationResponseDto extends AbstractResponseDto {
		
	}
	
}
