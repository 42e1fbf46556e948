package it.custom.printer.api.android.protocol;

/***
 * CodePages Class(Internal)
 */
public class CodePages {

    /**
     * [i][0]    contains the code page id
     */
    public static int[][] pageTable;

    static {
        int[] cp437 = {437, 0, 1};
        int[] code6 = {0, 6, 1};
        int[] code7 = {0, 7, 1};
        int[] code21 = {0, 21, 1};
        int[] code22 = {0, 22, 1};
        int[] code23 = {0, 23, 1};
        int[] code24 = {0, 24, 1};
        int[] code25 = {0, 25, 1};
        int[] code26 = {0, 26, 1};
        int[] code30 = {0, 30, 1};
        int[] code31 = {0, 31, 1};
        int[] cp18030 = {18030, 1, 0};
        int[] cp949 = {949, 2, 0};
        pageTable = new int[][]{cp437, code6, code7, code21, code22, code23, code24, code25, code26, code30, code31, cp18030, cp949};
    }

    /**
     * Index to column 0 of the table ' {@link #pageTable}' indicating the code page selected
     */
    public static int selectedIndex = 0;

    /**
     * indexOf
     * <p>
     *     Called to rettrieve the index to the table of the requested code page
     * @param table page table of the driver
     * @param pageId id of the requested code page
     * @return the index in the table
     */
    public static int indexOf(int[][] table,int pageId) {
        for(int i = 0, n = table.length; i < n; i++) {
            if(table[i][0] == pageId) {
                return i;
            }
        }
        return -1;
    }

    // Returns the currently selected code page column [i][0] from the internal table pageTable
    public static int getSelectedPage() {
        return pageTable[selectedIndex][0];
    }

    /**
     * getCharsetName
     * <p>
     *     Helper method for working with unicode String
     * @param pageId the id of the code page to convert
     * @return the java charset name corresponding to the selected pageCode
     */
    public static String getCharsetName(int pageId) {
        switch(pageId) {
            case 949:
                return "";
            case 861:
                return "";
            case 855:
                return "";
            case 1048:
                return "";
            case 1098:
                return "";
            case 850:
                return "";
            case 851:
                return "";
            case 852:
                return "";
            case 1125:
                return "";
            case 853:
                return "";
            case 857:
                return "";
            case 858:
                return "";
            case 1118:
                return "";
            case 1119:
                return "";
            case 290:
                return "";
            case 720:
                return "";
            case 737:
                return "";
            case 775:
                return "";
            case 869:
                return "";
            case 874:
                return "";
            case 18030:
                return "";
            case 860:
                return "";
            case 862:
                return "";
            case 863:
                return "";
            case 864:
                return "";
            case 865:
                return "";
            case 866:
                return "";
            case 11:
            case 18:
                return "";
            case 42:
                return "";
            case 1252:
                return "windows-1252";
            case 1250:
                return "windows-1250";
            case 88592:
                return "ISO-8859-2";
            case 885915:
                return "ISO-8859-15";
            case 88597:
                return "ISO-8859-7";
            case 1251:
                return "windows-1251";
            case 1253:
                return "windows-1253";
            case 1254:
                return "windows-1254";
            case 1255:
                return "windows-1255";
            case 1256:
                return "windows-1256";
            case 1257:
                return "windows-1257";
            case 1258:
                return "windows-1258";
            default:
                return "";
        }
    }

    // == GETTERS ==

    /**
     * @return the complete page table of the Driver
     */
    public static int[][] getPageTable() {
        return pageTable;
    }

    /**
     * getPageIds
     * <p>
     *     get the pagesId associated to the driver page table
     * @return pageIds associated to the driver
     */
    public static String getPageIds() {
        String tmp = "";
        int numPages = pageTable.length;
        for (int i = 0; i < numPages; i++) {
            int current = pageTable[i][0];
            if(current != 0) {
                if (i == 0) {
                    tmp = Integer.toString(current);
                } else {
                    tmp = tmp + "," + Integer.toString(current);
                }
            }
        }
        return tmp;
    }
}
