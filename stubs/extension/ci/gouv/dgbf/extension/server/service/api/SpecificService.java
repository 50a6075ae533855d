// Stand-in for the maker's library ci.gouv.dgbf.extension: only the members that this project calls.
package ci.gouv.dgbf.extension.server.service.api;

/**
 * The type that every service contract extends.
 */
public interface SpecificService {

}
