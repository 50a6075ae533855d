/*
 * Stand-in for the gestbull server, which can't be had here: it serves FunctionaryService and
 * PayslipService on localhost over a data folder (stubs/data), and at openapi the OpenAPI document
 * that the contract's annotations publish.
 */
package ci.gouv.dgbf.system.gestbull.server.stub;

import ci.gouv.dgbf.extension.server.service.api.entity.AbstractIdentifiableAuditableDto;
import ci.gouv.dgbf.extension.server.service.api.request.AbstractAuditedRequestJsonDto;
import ci.gouv.dgbf.system.gestbull.server.api.FunctionaryDto;
import ci.gouv.dgbf.system.gestbull.server.api.FunctionaryService;
import ci.gouv.dgbf.system.gestbull.server.api.PayslipService;

import com.sun.net.httpserver.HttpServer;

import io.smallrye.openapi.api.SmallRyeOpenAPI;

import jakarta.json.bind.JsonbBuilder;
import jakarta.validation.ConstraintViolation;
import jakarta.validation.Validation;
import jakarta.validation.Validator;
import jakarta.ws.rs.BadRequestException;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.GenericType;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;
import jakarta.ws.rs.ext.ReaderInterceptor;

import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.eclipse.microprofile.config.ConfigProvider;
import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;
import org.jboss.jandex.Index;

@Path("openapi")
public class GestbullServer {

	private final String openApi;

	public GestbullServer(String openApi) {
		this.openApi = openApi;
	}

	@GET
	@Produces("application/yaml")
	public String getOpenApi() {
		return openApi;
	}

	static Response okOrNotFound(Object entity) {
		return entity == null ? Response.status(Response.Status.NOT_FOUND).build() : Response.ok(entity).build();
	}

	public static HttpServer start(java.nio.file.Path data, int port) throws IOException {
		Map<String, FunctionaryDto> functionaries;
		try(Reader reader = Files.newBufferedReader(data.resolve("fonctionnaires.json"))) {
			// The JSON must be one object whose keys are the registration numbers that the
			// functionary lookups use.
			functionaries = JsonbBuilder.create().fromJson(reader, new GenericType<Map<String, FunctionaryDto>>() {}.getType());
		}
		// the scanner finds the paths only through the classes that implement the services
		Class<?>[] scanned = Stream.of(FunctionaryResource.class, PayslipResource.class, FunctionaryService.class, PayslipService.class, FunctionaryDto.class
				, AbstractIdentifiableAuditableDto.class, AbstractAuditedRequestJsonDto.class)
				.flatMap(type -> Stream.concat(Stream.of(type), Stream.of(type.getDeclaredClasses()))).toArray(Class<?>[]::new);
		String openApi = SmallRyeOpenAPI.builder().withConfig(ConfigProvider.getConfig()).withIndex(Index.of(scanned)).build().toYAML();
		Validator validator = Validation.buildDefaultValidatorFactory().getValidator();
		ResourceConfig config = new ResourceConfig()
				.register(new FunctionaryResource(functionaries))
				.register(new PayslipResource(data.resolve("bulletins")))
				.register(new GestbullServer(openApi))
				// as on the real server, each request body is checked with Bean Validation before it reaches the service
				.register((ReaderInterceptor) context -> {
					// proceed() reads the body into its object first. A body that fails validation
					// becomes a 400 whose text lists each violated property with its message,
					// sorted.
					Object request = context.proceed();
					Set<ConstraintViolation<Object>> violations = validator.validate(request);
					if(!violations.isEmpty())
						throw new BadRequestException(Response.status(Response.Status.BAD_REQUEST).type(MediaType.TEXT_PLAIN)
								.entity(violations.stream().map(violation -> violation.getPropertyPath() + " " + violation.getMessage()).sorted().collect(Collectors.joining(", "))).build());
					return request;
				}, ReaderInterceptor.class);
		return JdkHttpServerFactory.createHttpServer(URI.create("http://localhost:" + port + "/"), config);
	}

	/**
	 * Arguments: the data folder (stubs/data) and the port (8080).
	 */
	public static void main(String[] args) throws IOException {
		// With no arguments, the data folder is stubs/data relative to the working directory and
		// the port is 8080. A non-numeric port throws NumberFormatException.
		HttpServer server = start(Paths.get(args.length > 0 ? args[0] : "stubs/data"), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
		System.out.println("gestbull server stand-in at http://localhost:" + server.getAddress().getPort() + "/");
	}

}
