package com.sydalix.common.util;

/**
 * Static helpers that move between an int and its bits, one Boolean per bit with the most
 * significant bit first.
 */
public class BinaryUtils {
  /**
   * Converts an integer value to its binary representation as a Boolean array.
   *
   * @param valueToConvert the integer value to convert
   * @return the binary representation as a Boolean array
   */
  public static Boolean[] convertIntegerToBinaryBooleanArray(Integer valueToConvert) {
    // A minimum of zero never pads, so the array is exactly as long as the binary string, e.g. 5
    // gives [true, false, true].
    return convertIntegerToBinaryBooleanArray(valueToConvert, 0);
  }

  /**
   * Converts an integer value to its binary representation as a Boolean array.
   *
   * @param valueToConvert    the integer value to convert
   * @param minimumArraySize  the minimum size of the resulting boolean array
   * @return the binary representation as a Boolean array
   */
  public static Boolean[] convertIntegerToBinaryBooleanArray(Integer valueToConvert, int minimumArraySize) {
    //Compute the binary representation as a string
    String binaryString = Integer.toBinaryString(valueToConvert);

    //Ensure the string is not smaller than the minimum allowed length
    binaryString = ensureLengthIsNotSmallerThanMinimum(binaryString, minimumArraySize);

    //Convert from string to chars
    char[] binaryCharacterArray = binaryString.toCharArray();

    //Create the new boolean array at the appropriate size
    Boolean[] binaryBooleanArray = new Boolean[binaryCharacterArray.length];

    //Iterate through the characters adding each one
    for (int i=0; i<binaryCharacterArray.length; i++) {
      // Index 0 holds the highest bit, so padding only adds false entries at the front.
      char digit = binaryCharacterArray[i];

      if (digit == '0') {
        binaryBooleanArray[i] = false;
      } else if (digit == '1') {
        binaryBooleanArray[i] = true;
      } else {
        // Integer.toBinaryString only ever emits '0' and '1', so this branch cannot be reached
        // from the int input.
        throw new IllegalArgumentException(String.format("Invalid binary digit: %s", digit));
      }
    }

    //Return the built array
    return binaryBooleanArray;
  }

  /**
   * Left-pads with zeros, which keeps the value the same, e.g. "101" with a minimum of 5 becomes
   * "00101". A string already at or over the minimum comes back unchanged and is never cut.
   */
  private static String ensureLengthIsNotSmallerThanMinimum(String binaryString, int minimum) {
    //Ensure we have something to do
    if (binaryString.length() >= minimum) {
      return binaryString;
    }

    //Create a string builder
    StringBuilder binaryStringBuilder = new StringBuilder(binaryString);

    //Loop until we meet the minimum
    while (binaryStringBuilder.length() < minimum) {
      //Prepend a 0
      binaryStringBuilder.insert(0, "0");
    }

    //Return as a string
    return binaryStringBuilder.toString();
  }

  /**
   * Converts a Boolean array containing the integer as a binary expression into its integer representation.
   *
   * @param binaryBooleanArray the binary expression to convert
   * @return the integer representation
   */
  public static Integer convertBinaryBooleanArrayToInteger(Boolean[] binaryBooleanArray) {
    //Convert from boolean array back into a string of '0' and '1'
    char[] binaryCharacterArray = new char[binaryBooleanArray.length];

    //Iterate through the boolean array
    for (int i=0; i < binaryBooleanArray.length; i++) {
      //Store value at index
      Boolean booleanValue = binaryBooleanArray[i];

      //Determine which digit to use
      if (Boolean.TRUE.equals(booleanValue)) {
        // Only Boolean.TRUE counts as a set bit; null and false entries both become '0'.
        binaryCharacterArray[i] = '1';
      } else {
        // An empty array gives an empty string, which parseUnsignedInt rejects with NumberFormatException.
        binaryCharacterArray[i] = '0';
      }
    }

    //Build binary string
    String binaryString = new String(binaryCharacterArray);

    //Parse back into an integer and return
    return Integer.parseUnsignedInt(binaryString, 2);
  }

  /**
   * Only static members, so no instances are made.
   */
  private BinaryUtils() {
  }
}
