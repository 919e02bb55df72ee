package com.sydalix.common.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Splits plain text on newlines and commas, with no handling of quotes or escapes.
 */
public class CsvUtils {

  public static String[][] parseCsv(String csv) {
    //Split on new line
    String[] lines = csv.split("\n");

    //Prepare result
    List<List<String>> list = new ArrayList<>(lines.length);

    //Track largest size line
    int maxLineSize = 0;

    //Iterate and parse each line
    for (String line : lines) {
      // String.split drops trailing empty strings, so "a,b,," gives two cells and lines can differ
      // in length.
      String[] cells = line.split(",");

      ArrayList<String> cellsOnLine = new ArrayList<>(Arrays.asList(cells));

      if (cells.length > maxLineSize) {
        // The widest line sets the column count for every row of the result.
        maxLineSize = cells.length;
      }

      list.add(cellsOnLine);
    }

    //Recreate the data into an array
    String[][] parsed = new String[lines.length][maxLineSize];

    //Iterate through the lines and build the return object
    for (int i = 0; i<list.size(); i++) {
      List<String> line = list.get(i);

      for (int j = 0; j<line.size(); j++) {
        // Rows shorter than the widest line keep null in their unfilled cells.
        parsed[i][j] = line.get(j);
      }
    }

    //Return
    return parsed;
  }

  private CsvUtils() {
  }
}
