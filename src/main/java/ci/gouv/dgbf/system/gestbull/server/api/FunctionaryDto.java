/*
 * Carries one functionary's data in JSON, mapping each Java field to a French JSON key through the
 * constants below, on top of the identifier and audit fields of its base class. Lombok generates
 * getters and setters that return this, so setters can be chained.
 */
package ci.gouv.dgbf.system.gestbull.server.api;

import ci.gouv.dgbf.extension.server.service.api.entity.AbstractIdentifiableAuditableDto;

import jakarta.json.bind.annotation.JsonbProperty;

import java.time.LocalDate;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter @Setter @Accessors(chain = true)
public class FunctionaryDto extends AbstractIdentifiableAuditableDto {

    @JsonbProperty(JSON_EMAIL_ADDRESS) private String emailAddress;
    @JsonbProperty(JSON_NAMES) private String names;
    @JsonbProperty(JSON_BIRTH_DATE) private LocalDate birthDate;
    @JsonbProperty(JSON_FIRST_SERVICE_START_DATE) private LocalDate firstServiceStartDate;
    
    public static final String JSON_EMAIL_ADDRESS = "adresseEmail";
    public static final String JSON_NAMES = "noms";
    public static final String JSON_BIRTH_DATE = "dateNaissance";
    public static final String JSON_FIRST_SERVICE_START_DATE = "datePremierePriseService";
    
    public static final String JSON_REGISTRATION_NUMBER = "matricule";
    public static final String JSON_THIS = "fonctionnaire";
    
	/**
	 * Narrows the return type so setIdentifier can sit in the same setter chain as the generated
	 * chaining setters.
	 */
	@Override
	public FunctionaryDto setIdentifier(String identifier) {
		return (FunctionaryDto) super.setIdentifier(identifier);
	}
    
}
