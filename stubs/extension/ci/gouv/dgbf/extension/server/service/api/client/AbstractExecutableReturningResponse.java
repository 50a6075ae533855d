// Stand-in for the maker's library ci.gouv.dgbf.extension: only the members that this project calls.
package ci.gouv.dgbf.extension.server.service.api.client;

import jakarta.ws.rs.core.Response;

import java.util.function.Supplier;

/**
 * Runs one service call and turns its Response into the result, by status.
 */
public abstract class AbstractExecutableReturningResponse<T> {

	protected String identifier;
	// a response with this status gives null instead of an error
	protected Integer nullResponseStatusCode;

	public AbstractExecutableReturningResponse(String identifier) {
		this.identifier = identifier;
	}

	public T execute(Supplier<Response> call) {
		Response response = call.get();
		if(response.getStatus() == Response.Status.OK.getStatusCode())
			return processWhenExpectedResponseStatus(response);
		if(nullResponseStatusCode != null && response.getStatus() == nullResponseStatusCode)
			return null;
		return processWhenUnexpectedResponseStatus(response);
	}

	protected abstract T processWhenExpectedResponseStatus(Response response);

	protected T processWhenUnexpectedResponseStatus(Response response) {
		throw buildRuntimeException(response);
	}

	protected RuntimeException buildRuntimeException(Response response) {
		return new RuntimeException(String.format("%s : statut %s : %s", identifier, response.getStatus()
				, response.hasEntity() ? response.readEntity(String.class) : ""));
	}

}
