/*
 * Declares the HTTP contract for payslips under the path bulletins. One operation lists the
 * registration numbers that have a payslip for a year and month, and the other returns one payslip
 * file as bytes. Both are POST operations whose arguments travel as a JSON body, so the @NotNull
 * constraints on the request classes apply to that body. Both return a raw Response that the
 * caller turns into a result by status. The bytes request extends the listing request, so it
 * carries year, month and the audit fields and adds the registration number. The operation
 * identifiers become operationId values in the published OpenAPI document.
 */
package ci.gouv.dgbf.system.gestbull.server.api;

import ci.gouv.dgbf.extension.server.service.api.SpecificService;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractAuditedRequestJsonDto;

import jakarta.json.bind.annotation.JsonbProperty;
import jakarta.json.bind.annotation.JsonbPropertyOrder;
import jakarta.validation.constraints.NotNull;
import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import lombok.Getter;
import lombok.Setter;

import org.eclipse.microprofile.openapi.annotations.Operation;
import org.eclipse.microprofile.openapi.annotations.enums.SchemaType;
import org.eclipse.microprofile.openapi.annotations.media.Content;
import org.eclipse.microprofile.openapi.annotations.media.Schema;
import org.eclipse.microprofile.openapi.annotations.responses.APIResponse;
import org.eclipse.microprofile.openapi.annotations.tags.Tag;

@Path(PayslipService.PATH)
@Tag(name = "Gestion des bulletins")
public interface PayslipService extends SpecificService {
	
	String PATH = "bulletins";
	
	String GET_REGISTRATION_NUMBERS_IDENTIFIER = "OBTENTION_MATRICULES_PAR_ANNEE_ET_MOIS";
	String GET_REGISTRATION_NUMBERS_PATH = "matricules";
	
	/**
	 * Relative to the interface path, this answers POST bulletins/matricules; only the 200 answer,
	 * a JSON array of strings, is documented.
	 */
	@Path(GET_REGISTRATION_NUMBERS_PATH)
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    @Operation(operationId=GET_REGISTRATION_NUMBERS_IDENTIFIER,summary = "Obtention des matricules ayant un bulletin par année et mois",description = "Ce service permet d'obtenir les matricules ayant un bulletin pour une année et un mois"
    )
    @APIResponse(responseCode = "200", content = { @Content(schema = @Schema(type = SchemaType.ARRAY, implementation = String.class)) })
	Response getRegistrationNumbers(GetRegistrationNumbersRequestDto request);
	
	String GET_BYTES_IDENTIFIER = "OBTENTION_OCTETS_BULLETIN";
	String GET_BYTES_PATH = "octets";
	
	@Path(GET_BYTES_PATH)
    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_OCTET_STREAM)
    @Operation(operationId=GET_BYTES_IDENTIFIER,summary = "Obtention des octets d'un bulletin",description = "Ce service permet d'obtenir le fichier du bulletin d'un matricule pour une année et un mois"
    )
    @APIResponse(responseCode = "200", content = { @Content(mediaType = MediaType.APPLICATION_OCTET_STREAM, schema = @Schema(type = SchemaType.STRING, format = "binary")) })
	Response getBytes(GetBytesRequestDto request);
	
	/**
	 * The order lists Java property names, not JSON keys; auditSession, left out, follows them in
	 * JSON-B's default order.
	 */
	@Getter @Setter
    @JsonbPropertyOrder({"year","month","auditWho"})
	public static class GetRegistrationNumbersRequestDto extends AbstractAuditedRequestJsonDto {
		
		@NotNull
		@JsonbProperty(JSON_YEAR) private Integer year;
		@NotNull
		@JsonbProperty(JSON_MONTH) private Integer month;
		
		public static final String FIELD_YEAR = "year";
		public static final String FIELD_MONTH = "month";
		// The JSON keys are taken from PayslipDto, so a request and a payslip name year and month
		// alike; the FIELD constants keep the Java names, which differ from these keys.
		public static final String JSON_YEAR = PayslipDto.JSON_YEAR;
		public static final String JSON_MONTH = PayslipDto.JSON_MONTH;
		
	}
	
	/**
	 * The year and month of GetRegistrationNumbersRequestDto, and the registration number.
	 */
	@Getter @Setter
    @JsonbPropertyOrder({"year","month","registrationNumber","auditWho"})
	public static class GetBytesRequestDto extends GetRegistrationNumbersRequestDto {
		
		@NotNull
		@JsonbProperty(JSON_REGISTRATION_NUMBER) private String registrationNumber;
		
		public static final String FIELD_REGISTRATION_NUMBER = "registrationNumber";
		public static final String JSON_REGISTRATION_NUMBER = PayslipDto.JSON_REGISTRATION_NUMBER;
		
	}
	
}
