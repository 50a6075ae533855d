// Stand-in for the maker's library ci.gouv.dgbf.extension: only the members that this project calls.
package ci.gouv.dgbf.extension.server.service.api.client;

/**
 * Holds the service, most often a JAX-RS client proxy, that the client's calls go through.
 */
public abstract class AbstractClient<S> {

	private S service;

	public AbstractClient<S> service(S service) {
		this.service = service;
		return this;
	}

	public S service() {
		return service;
	}

}
