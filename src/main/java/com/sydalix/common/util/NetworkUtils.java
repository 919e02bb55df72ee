package com.sydalix.common.util;

import com.google.common.io.ByteArrayDataInput;
import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;

import java.util.LinkedList;
import java.util.List;

/**
 * Frames a string list as an int count, then each string in writeUTF form, matching DataOutput.
 */
public class NetworkUtils {
  /**
   * Build a byte array for a string list: the number of strings followed by each string.
   *
   * @param strings the list to build
   * @return byte array
   */
  public static byte[] buildByteArrayForStringList(List<String> strings) {
    // Guava output that grows as needed; toByteArray returns everything written.
    ByteArrayDataOutput dataOutput = ByteStreams.newDataOutput();

    //Store number of strings
    dataOutput.writeInt(strings.size());

    //Store strings
    strings.forEach(dataOutput::writeUTF);

    //Return bytes
    return dataOutput.toByteArray();
  }

  /**
   * Build a string list from a byte array written by {@link #buildByteArrayForStringList(List)}.
   *
   * @param data byte array to read
   * @return built String list
   */
  public static List<String> buildStringListFromByteArray(byte[] data) {
    //Prepare
    ByteArrayDataInput dataInput = ByteStreams.newDataInput(data);

    //Read number of strings
    int size = dataInput.readInt();

    //Prepare final object
    List<String> strings = new LinkedList<>();

    //Loop and add
    for(int i = 0; i < size; i++) {
      // Must read in the same order and count the writer used; a count larger than the data throws
      // IllegalStateException from Guava.
      strings.add(dataInput.readUTF());
    }

    //Return
    return strings;
  }

  /**
   * The constructor is private and the methods are static, so this class is not instantiated.
   */
  private NetworkUtils() {
  }
}
