/*
 * Records the server's lifecycle phase as one word in server-state.txt under the working
 * directory, and each setter replaces the whole file, so it holds only the latest phase.
 */
package com.sydalix.mod;

import com.sydalix.logging.Log;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ServerStateFile {
	private ServerStateFile () {}

	private static final Path serverStateFilePath = Paths.get("server-state.txt");

	public static void setStarting() {
		writeContentsToFile("STARTING");
	}

	public static void setStarted() {
		writeContentsToFile("STARTED");
	}

	public static void setStopped() {
		writeContentsToFile("STOPPED");
	}

	private static void writeContentsToFile(String contents) {
		try {
			// By default Files.write creates or truncates the file, and getBytes uses the platform
			// default charset.
			Files.write(serverStateFilePath, contents.getBytes());
		} catch (IOException ex) {
			// A failed write is only logged, and the caller never sees it.
			log.error("Error writing server state to file", ex);
		}
	}

	private static final Log log = Log.getLogger(ServerStateFile.class.getName());
}
