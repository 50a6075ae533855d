// Stand-in for the maker's library ci.gouv.dgbf.extension: only the members that this project calls.
package ci.gouv.dgbf.extension.server.service.api.entity;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter @Setter @Accessors(chain = true)
public abstract class AbstractIdentifiableAuditableDto {

	private String identifier;

}
