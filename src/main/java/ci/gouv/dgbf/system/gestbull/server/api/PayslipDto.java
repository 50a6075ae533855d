/*
 * Holds the year, month and registration number that identify one payslip, with French JSON keys.
 * Lombok's fluent accessors are named year() and year(value), without get or set prefixes, and the
 * fields are also public.
 */
package ci.gouv.dgbf.system.gestbull.server.api;

import jakarta.json.bind.annotation.JsonbProperty;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter @Accessors(fluent = true) @Setter
public class PayslipDto {
	
	@JsonbProperty(JSON_YEAR) public Integer year;
	@JsonbProperty(JSON_MONTH) public Integer month;
	@JsonbProperty(JSON_REGISTRATION_NUMBER) public String registrationNumber;
	
	public static final String JSON_YEAR = "annee";
	public static final String JSON_MONTH = "mois";
	public static final String JSON_REGISTRATION_NUMBER = "matricule";
}
