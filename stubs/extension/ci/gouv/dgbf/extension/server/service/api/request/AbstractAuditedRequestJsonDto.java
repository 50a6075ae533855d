// Stand-in for the maker's library ci.gouv.dgbf.extension: only the members that this project calls.
package ci.gouv.dgbf.extension.server.service.api.request;

import lombok.Getter;
import lombok.Setter;

/**
 * Who made the request, and in which session, travel in every request body.
 */
@Getter @Setter
public abstract class AbstractAuditedRequestJsonDto {

	private String auditWho;
	private String auditSession;

}
