package com.evbenix.sped.integration;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the host's file helpers: writes text as UTF-8.
 */
public class FileUtil {

	public static void createFile(String conteudo, File arquivo) throws IOException {
		Files.write(arquivo.toPath(), conteudo.getBytes(StandardCharsets.UTF_8));
	}
}
