// Stand-in for the maker's library ci.gouv.dgbf.extension: only the members that this project calls.
package ci.gouv.dgbf.extension.core;

public interface Constant {

	byte[] PRIMITIVES_BYTES_ARRAY = new byte[0];

}
