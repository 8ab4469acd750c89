package g2ka.nfe.encode.cripto;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Stand-in for the host's cipher of stored passwords. The maker's cipher is not rebuilt: here a
 * password is stored as the Base64 of its UTF-8 text.
 */
public class Cripto {

	public static String decode(String cifrado) throws Exception {
		return new String(Base64.getDecoder().decode(cifrado), StandardCharsets.UTF_8);
	}
}
