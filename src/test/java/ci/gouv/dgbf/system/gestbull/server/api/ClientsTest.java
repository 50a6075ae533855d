package ci.gouv.dgbf.system.gestbull.server.api;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ci.gouv.dgbf.system.gestbull.server.stub.GestbullServer;

import com.sun.net.httpserver.HttpServer;

import jakarta.json.bind.Jsonb;
import jakarta.json.bind.JsonbBuilder;
import jakarta.ws.rs.client.ClientBuilder;
import jakarta.ws.rs.client.WebTarget;
import jakarta.ws.rs.core.Response;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import org.glassfish.jersey.client.proxy.WebResourceFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Each job through the clients and the proxies, as a caller runs it, against the stand-in server
 * on stubs/data.
 */
class ClientsTest {

	/**
	 * Relative path, so the tests must run with the project root as the working directory.
	 */
	static final Path DATA = Path.of("stubs/data");
	static final String WHO = "test";
	static HttpServer server;
	static WebTarget target;
	static FunctionaryService functionaryService;
	static FunctionaryClient functionaryClient;
	static PayslipClient payslipClient;

	@BeforeAll
	static void start() throws Exception {
		// Port 0 lets the system pick a free port, which is read back from the server address.
		server = GestbullServer.start(DATA, 0);
		target = ClientBuilder.newClient().target("http://localhost:" + server.getAddress().getPort() + "/");
		functionaryService = WebResourceFactory.newResource(FunctionaryService.class, target);
		functionaryClient = new FunctionaryClient().service(functionaryService);
		payslipClient = new PayslipClient().service(WebResourceFactory.newResource(PayslipService.class, target));
	}

	@AfterAll
	static void stop() {
		server.stop(0);
	}

	@Test
	void getByRegistrationNumbers() {
		// The unknown 999999Z is dropped without error; Set.of has no fixed iteration order, so
		// names are sorted before comparing.
		List<FunctionaryDto> functionaries = functionaryClient.getByRegistrationNumbers(Set.of("100001A", "100003C", "999999Z"), WHO, null);
		assertEquals(List.of("KONE Awa", "TRAORE Mariam"), functionaries.stream().map(FunctionaryDto::getNames).sorted().toList());
		FunctionaryDto functionary = functionaries.stream().filter(found -> "1".equals(found.getIdentifier())).findFirst().orElseThrow();
		assertEquals("awa.kone@exemple.ci", functionary.getEmailAddress());
		assertEquals(LocalDate.of(1985, 3, 14), functionary.getBirthDate());
		assertEquals(LocalDate.of(2010, 9, 1), functionary.getFirstServiceStartDate());
	}

	@Test
	void getByRegistrationNumber() {
		assertEquals("KOUASSI Yao", functionaryClient.getByRegistrationNumber("100002B", WHO, null).getNames());
		// An unknown number is answered 404, which the client gives as null rather than as an
		// exception.
		assertNull(functionaryClient.getByRegistrationNumber("999999Z", WHO, null));
	}

	@Test
	void getByEmailAddresses() {
		assertEquals(List.of("2"), functionaryClient.getByEmailAddresses(Set.of("yao.kouassi@exemple.ci", "personne@exemple.ci"), WHO, null)
				.stream().map(FunctionaryDto::getIdentifier).toList());
		assertEquals("TRAORE Mariam", functionaryClient.getByEmailAddress("mariam.traore@exemple.ci", WHO, null).getNames());
		assertNull(functionaryClient.getByEmailAddress("personne@exemple.ci", WHO, null));
	}

	@Test
	void sendDataToFunctionaryApplication() {
		// A request with no auditWho set is still accepted and answered with a body.
		Response response = functionaryService.sendDataToFunctionaryApplication(new FunctionaryService.SendDataToFunctionaryApplicationRequestDto());
		assertEquals(200, response.getStatus());
		assertNotNull(response.readEntity(FunctionaryService.SendDataToFunctionaryApplicationResponseDto.class));
	}

	@Test
	void getRegistrationNumbers() {
		// Month 7 has no folder, and that gives an empty set, not an error.
		assertEquals(Set.of("100001A", "100002B"), payslipClient.getRegistrationNumbers(2024, 5, WHO, null));
		assertEquals(Set.of(), payslipClient.getRegistrationNumbers(2024, 7, WHO, null));
	}

	@Test
	void getBytes() throws Exception {
		assertArrayEquals(Files.readAllBytes(DATA.resolve("bulletins/2024/5/100001A.pdf")), payslipClient.getBytes(2024, 5, "100001A", WHO, null));
		// No file for 2024/6 gives a 404, which the client gives as an empty array.
		assertEquals(0, payslipClient.getBytes(2024, 6, "100002B", WHO, null).length);
	}

	@Test
	void jsonKeys() {
		Jsonb jsonb = JsonbBuilder.create();
		// Keys come out in alphabetical order and null fields are left out, as JSON-B does by
		// default; reading accepts keys in any order.
		assertEquals("{\"annee\":2024,\"matricule\":\"100001A\",\"mois\":5}", jsonb.toJson(new PayslipDto().year(2024).month(5).registrationNumber("100001A")));
		assertEquals("100001A", jsonb.fromJson("{\"annee\":2024,\"mois\":5,\"matricule\":\"100001A\"}", PayslipDto.class).registrationNumber());
		assertEquals("{\"dateNaissance\":\"1990-05-17\",\"noms\":\"A\"}", jsonb.toJson(new FunctionaryDto().setNames("A").setBirthDate(LocalDate.of(1990, 5, 17))));
	}

	@Test
	void openApiNamesEachOperation() {
		String document = target.path("openapi").request().get(String.class);
		// Each identifier is searched as an operationId line of the YAML, and a failure names the
		// missing identifier.
		Stream.of(FunctionaryService.GET_BY_REGISTRATION_NUMBERS_IDENTIFIER, FunctionaryService.GET_BY_REGISTRATION_NUMBER_IDENTIFIER
				, FunctionaryService.GET_BY_EMAIL_ADDRESSES_IDENTIFIER, FunctionaryService.GET_BY_EMAIL_ADDRESS_IDENTIFIER
				, FunctionaryService.SEND_DATA_TO_FUNCTIONARY_APPLICATION_IDENTIFIER, PayslipService.GET_REGISTRATION_NUMBERS_IDENTIFIER
				, PayslipService.GET_BYTES_IDENTIFIER).forEach(identifier -> assertTrue(document.contains("operationId: " + identifier), identifier));
	}

	/**
	 * A missing @NotNull field is answered 400, which no executable turns into a result, not even
	 * those that give null on 404 or an empty array on 404.
	 */
	@Test
	void missingFieldThrowsWhileEmptySetIsAccepted() {
		// The cast selects the Set overload for null. The message carries the identifier, the
		// status, and then the sorted constraint violations, each starting with its property path.
		RuntimeException exception = assertThrows(RuntimeException.class, () -> functionaryClient.getByRegistrationNumbers((Set<String>) null, WHO, null));
		assertTrue(exception.getMessage().startsWith(FunctionaryService.GET_BY_REGISTRATION_NUMBERS_IDENTIFIER + " : statut 400 : registrationNumbers "));
		// An empty set passes @NotNull and gives an empty list.
		assertEquals(List.of(), functionaryClient.getByRegistrationNumbers(Set.of(), WHO, null));
		assertTrue(assertThrows(RuntimeException.class, () -> functionaryClient.getByRegistrationNumber((String) null, WHO, null))
				.getMessage().startsWith(FunctionaryService.GET_BY_REGISTRATION_NUMBER_IDENTIFIER + " : statut 400"));
		assertTrue(assertThrows(RuntimeException.class, () -> payslipClient.getBytes(2024, 5, null, WHO, null))
				.getMessage().startsWith("OCTETS : statut 400"));
	}

}
