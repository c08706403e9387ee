package com.zentavex.study.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;

/**
 * 数字与列表格式化工具
 */
public class StringFormatUtil {

    /** A number sent as text (coins, prices) with exactly two decimals, e.g. "12.5" becomes "12.50". */
    public static String StringFormatDouble00(String value) {
        // BigDecimal parses the text exactly, and DecimalFormat rounds half-even, so "1.005" gives
        // "1.00". Non-numeric text throws NumberFormatException.
        return new DecimalFormat("0.00").format(new BigDecimal(value.trim()));
    }

    /** Appends the array's items to the list, in order. */
    public static void stringArrayToList(String[] items, ArrayList<String> list) {
        Collections.addAll(list, items);
    }

    /*
     * The filter grids list "all" at position 0 and then the entries in id order (grade_array by
     * stage id, the subject arrays by subject id, answer_state by state id), so an id's position is
     * the id itself.
     */

    public static int getGradeById(int gradeId) {
        // Position equals id; see the note above.
        return gradeId;
    }

    public static int getSubjectById(int subjectId) {
        return subjectId;
    }

    public static int getStateById(int stateId) {
        return stateId;
    }
}
