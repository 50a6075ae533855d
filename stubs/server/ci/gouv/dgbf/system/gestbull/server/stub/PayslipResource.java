/*
 * Stand-in for the gestbull server's PayslipService: the payslips are the files
 * <annee>/<mois>/<matricule>.pdf of its folder.
 */
package ci.gouv.dgbf.system.gestbull.server.stub;

import ci.gouv.dgbf.system.gestbull.server.api.PayslipService;

import jakarta.ws.rs.core.Response;

import java.io.File;
import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class PayslipResource implements PayslipService {

	private static final String EXTENSION = ".pdf";

	private final Path payslips;

	public PayslipResource(Path payslips) {
		this.payslips = payslips;
	}

	@Override
	public Response getRegistrationNumbers(GetRegistrationNumbersRequestDto request) {
		// A missing year/month folder makes list return null, which is answered as an empty set.
		// Names come back sorted, without .pdf.
		String[] files = getFolder(request).toFile().list((folder, name) -> name.endsWith(EXTENSION));
		return Response.ok(files == null ? Set.of() : Stream.of(files).map(name -> name.substring(0, name.length() - EXTENSION.length()))
				.collect(Collectors.toCollection(TreeSet::new))).build();
	}

	@Override
	public Response getBytes(GetBytesRequestDto request) {
		File file = getFolder(request).resolve(request.getRegistrationNumber() + EXTENSION).toFile();
		return GestbullServer.okOrNotFound(file.isFile() ? file : null);
	}

	private Path getFolder(GetRegistrationNumbersRequestDto request) {
		return payslips.resolve(request.getYear() + "/" + request.getMonth());
	}

}
