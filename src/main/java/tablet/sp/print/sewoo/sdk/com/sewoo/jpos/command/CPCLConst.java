package tablet.sp.print.sewoo.sdk.com.sewoo.jpos.command;

/**
 * CPCL Constant
 */
public interface CPCLConst {

    /**
     * Return codes. LK_FAIL and LK_SUCCESS are distinct from the error codes further down, which
     * start at 1.
     */
    public static final int LK_FAIL = -1;                      //실패시 Ffalse에 해당 반환값

    public static final int LK_SUCCESS = 0;                    //성공시 true에 해당하는 반환값
    /**
     * define int LK_CPCL_FONT_5
     */
    public static final int LK_CPCL_FONT_5 = 5;

    /**
     * 기타 폰트
     * define int LK_CPCL_FONT_7
     */
    public static final int LK_CPCL_FONT_7 = 7;

    /**
     * Alignment options
     * define int LK_CPCL_LEFT
     * define int LK_CPCL_CENTER
     * define int LK_CPCL_RIGHT
     */
    public static final int LK_CPCL_LEFT = 0;                   //왼쪽
    /**
     * Alignment options
     * define int LK_CPCL_CENTER
     */
    public static final int LK_CPCL_CENTER = 1;                 //중간
    /**
     * 정렬 옵션
     * define int LK_CPCL_RIGHT
     */
    public static final int LK_CPCL_RIGHT = 2;                  //오른쪽

    /**
     * font size
     * define int LK_CPCL_TXT_1WIDTH
     * define int LK_CPCL_TXT_1HEIGHT
     */
    public static final int LK_CPCL_TXT_1WIDTH = 1;            // 폰트크기를 설정한다 1W
    /**
     * font size
     * define int LK_CPCL_TXT_1HEIGHT
     */
    public static final int LK_CPCL_TXT_1HEIGHT = 1;           // 폰트크기를 설정한다 1H
    /**
     * font size
     * define int LK_CPCL_TXT_2WIDTH
     * define int LK_CPCL_TXT_2HEIGHT
     */
    public static final int LK_CPCL_TXT_2WIDTH = 2;            // 폰트크기를 설정한다 2W
    /**
     * font size
     * define int LK_CPCL_TXT_2HEIGHT
     */
    public static final int LK_CPCL_TXT_2HEIGHT = 2;           // 폰트크기를 설정한다 2H
    /**
     * font size
     * define int LK_CPCL_TXT_3WIDTH
     * define int LK_CPCL_TXT_3HEIGHT
     */
    public static final int LK_CPCL_TXT_3WIDTH = 3;            // 폰트크기를 설정한다 3W
    /**
     * font size
     * define int LK_CPCL_TXT_3HEIGHT
     */
    public static final int LK_CPCL_TXT_3HEIGHT = 3;           // 폰트크기를 설정한다 3H
    /**
     * font size
     * define int LK_CPCL_TXT_4WIDTH
     * define int LK_CPCL_TXT_4HEIGHT
     */
    public static final int LK_CPCL_TXT_4WIDTH = 4;            // 폰트크기를 설정한다 4W
    /**
     * font size
     * define int LK_CPCL_TXT_4HEIGHT
     */
    public static final int LK_CPCL_TXT_4HEIGHT = 4;           // 폰트크기를 설정한다 4H
    /**
     * font size
     * define int LK_CPCL_TXT_5WIDTH
     * define int LK_CPCL_TXT_5HEIGHT
     */
    public static final int LK_CPCL_TXT_5WIDTH = 5;            // 폰트크기를 설정한다 5W
    /**
     * font size
     * define int LK_CPCL_TXT_5HEIGHT
     */
    public static final int LK_CPCL_TXT_5HEIGHT = 5;           // 폰트크기를 설정한다 5H
    /**
     * font size
     * define int LK_CPCL_TXT_6WIDTH
     * define int LK_CPCL_TXT_6HEIGHT
     */
    public static final int LK_CPCL_TXT_6WIDTH = 6;            // 폰트크기를 설정한다 6W
    /**
     * font size
     * define int LK_CPCL_TXT_6HEIGHT
     */
    public static final int LK_CPCL_TXT_6HEIGHT = 6;           // 폰트크기를 설정한다 6H
    /**
     * font size
     * define int LK_CPCL_TXT_7WIDTH
     * define int LK_CPCL_TXT_7HEIGHT
     */
    public static final int LK_CPCL_TXT_7WIDTH = 7;             // 폰트크기를 설정한다 7W
    /**
     * font size
     * define int LK_CPCL_TXT_7HEIGHT
     */
    public static final int LK_CPCL_TXT_7HEIGHT = 7;            // 폰트크기를 설정한다 7H
    /**
     * font size
     * define int LK_CPCL_TXT_8WIDTH
     * define int LK_CPCL_TXT_8HEIGHT
     */
    public static final int LK_CPCL_TXT_8WIDTH = 8;             // 폰트크기를 설정한다 8W
    /**
     * font size
     * define int LK_CPCL_TXT_8HEIGHT
     */
    public static final int LK_CPCL_TXT_8HEIGHT = 8;            // 폰트크기를 설정한다 8H
    /**
     * font size
     * define int LK_CPCL_TXT_9WIDTH
     * define int LK_CPCL_TXT_9HEIGHT
     */
    public static final int LK_CPCL_TXT_9WIDTH = 9;
    /**
     * font size
     * define int LK_CPCL_TXT_9HEIGHT
     */
    public static final int LK_CPCL_TXT_9HEIGHT = 9;
    /**
     * font size
     * define int LK_CPCL_TXT_10WIDTH
     * define int LK_CPCL_TXT_10HEIGHT
     */
    public static final int LK_CPCL_TXT_10WIDTH = 10;
    /**
     * font size
     * define int LK_CPCL_TXT_10HEIGHT
     */
    public static final int LK_CPCL_TXT_10HEIGHT = 10;
    /**
     * font size
     * define int LK_CPCL_TXT_11WIDTH
     * define int LK_CPCL_TXT_11HEIGHT
     */
    public static final int LK_CPCL_TXT_11WIDTH = 11;
    /**
     * font size
     * define int LK_CPCL_TXT_11HEIGHT
     */
    public static final int LK_CPCL_TXT_11HEIGHT = 11;
    /**
     * font size
     * define int LK_CPCL_TXT_12WIDTH
     * define int LK_CPCL_TXT_12HEIGHT
     */
    public static final int LK_CPCL_TXT_12WIDTH = 12;
    /**
     * font size
     * define int LK_CPCL_TXT_12HEIGHT
     */
    public static final int LK_CPCL_TXT_12HEIGHT = 12;
    /**
     * font size
     * define int LK_CPCL_TXT_13WIDTH
     * define int LK_CPCL_TXT_13HEIGHT
     */
    public static final int LK_CPCL_TXT_13WIDTH = 13;
    /**
     * font size
     * define int LK_CPCL_TXT_13HEIGHT
     */
    public static final int LK_CPCL_TXT_13HEIGHT = 13;
    /**
     * font size
     * define int LK_CPCL_TXT_14WIDTH
     * define int LK_CPCL_TXT_14HEIGHT
     */
    public static final int LK_CPCL_TXT_14WIDTH = 14;
    /**
     * font size
     * define int LK_CPCL_TXT_14HEIGHT
     */
    public static final int LK_CPCL_TXT_14HEIGHT = 14;
    /**
     * font size
     * define int LK_CPCL_TXT_15WIDTH
     * define int LK_CPCL_TXT_15HEIGHT
     */
    public static final int LK_CPCL_TXT_15WIDTH = 15;
    /**
     * font size
     * define int LK_CPCL_TXT_15HEIGHT
     */
    public static final int LK_CPCL_TXT_15HEIGHT = 15;
    /**
     * font size
     * define int LK_CPCL_TXT_16WIDTH
     * define int LK_CPCL_TXT_16HEIGHT
     */
    public static final int LK_CPCL_TXT_16WIDTH = 16;
    /**
     * font size
     * define int LK_CPCL_TXT_16HEIGHT
     */
    public static final int LK_CPCL_TXT_16HEIGHT = 16;

    /* for print word rotation  */
    /**
     * rotation printer
     * define int LK_CPCL_NO_ROTATION
     * define int LK_CPCL_90_ROTATION
     * define int LK_CPCL_180_ROTATION
     * define int LK_CPCL_270_ROTATION
     */
    public static final int LK_CPCL_NO_ROTATION = 0;           // 글자, bcode회전 없음
    /**
     * rotation printer
     * define int LK_CPCL_90_ROTATION
     */
    public static final int LK_CPCL_90_ROTATION = 1;           // 글자, bcode회전 90도 회전
    /**
     * rotation printer
     * define int LK_CPCL_180_ROTATION
     */
    public static final int LK_CPCL_180_ROTATION = 2;          // 글자, bcode회전 180도 회전
    /**
     * rotation printer
     * define int LK_CPCL_270_ROTATION
     */
    public static final int LK_CPCL_270_ROTATION = 3;          // 글자, bcode회전 270도 회전

    /* for option */
    public static final int LK_CPCL_CONCAT = 0;
    /**
     * setConcat checks only for this value; any other direction, LK_CPCL_CONCAT included, gives
     * horizontal CONCAT.
     */
    public static final int LK_CPCL_VCONCAT = 1;

    /**
     * These error codes share the values 1 and 2 with unrelated constants such as LK_BXX_MODEL and
     * LK_PXX_MODEL, so they only mean an error where an error code is expected.
     */
    public static final int LK_CREATE_ERROR = 1;               // create, 초기화 에러.
    public static final int LK_NOT_OPENED = 2;                 // 포트가 오픈되지 않았다.
    public static final int LK_TXX_MODEL = 0;                  // T 시리즈 프린터
    public static final int LK_BXX_MODEL = 1;                  // B 시리즈 프린터.
    public static final int LK_PXX_MODEL = 2;                  // P 시리즈 프린터.
    /**
     * Same value as LK_CPCL_NO_ROTATION. rotateTEXT maps 0 to 3 to T, T90, T180 and T270, while
     * the barcode rotation tells apart only LK_CPCL_90_ROTATION.
     */
    public static final int LK_CPCL_0_ROTATION = 0;            // 글자, bcode회전 없음
    /**
     * printCPCLBarcode writes the type name verbatim after the rotation token, so the spelling
     * here is exactly what the printer receives.
     */
    public static final String LK_CPCL_RSS14 = "RSS14";    //바코드 type
    public static final String LK_CPCL_RSS_LTD = "RSS-LTD";
    public static final String LK_CPCL_RSS_EXP = "RSS-EXP";
    public static final String LK_CPCL_RSS14_STACK = "RSS14STACK";
    public static final String LK_CPCL_RSS14_STACK_OMNI = "RSS14STACK-OMNI";
    public static final String LK_CPCL_RSS_EXP_STACK = "RSS-EXPSTACK";
    public static final String LK_CPCL_BCS_128 = "128";
    public static final String LK_CPCL_BCS_UPCA = "UPCA";
    public static final String LK_CPCL_BCS_UPCE = "UPCE";
    public static final String LK_CPCL_BCS_UPCA2 = "UPCA2";
    public static final String LK_CPCL_BCS_UPCE2 = "UPCE2";
    public static final String LK_CPCL_BCS_UPCA5 = "UPCA5";
    public static final String LK_CPCL_BCS_UPCE5 = "UPCE5";
    /**
     * Integer marker, unlike the string type names around it.
     */
    public static final int LK_CPCL_RSS_INVALID = -1;
    public static final String LK_CPCL_BCS_39 = "39";
    public static final String LK_CPCL_BCS_39C = "39C";
    public static final String LK_CPCL_BCS_39F = "F39";
    public static final String LK_CPCL_BCS_39FC = "F39C";
    public static final String LK_CPCL_BCS_I2OF5 = "I2OF5";
    public static final String LK_CPCL_BCS_93 = "93";
    public static final String LK_CPCL_BCS_CODABAR = "CODABAR";
    public static final String LK_CPCL_BCS_CODABARC = "CODABAR16";
    public static final String LK_CPCL_BCS_MSI = "MSI";
    public static final String LK_CPCL_BCS_MSI1C = "MSI10";
    public static final String LK_CPCL_BCS_MSI2C = "MSI1010";
    public static final String LK_CPCL_BCS_MSI11C = "MSI1110";
    public static final String LK_CPCL_BCS_POSTNET = "POSTNET";
    public static final String LK_CPCL_BCS_EAN13 = "EAN13";
    public static final String LK_CPCL_BCS_EAN8 = "EAN8";
    public static final String LK_CPCL_BCS_EAN82 = "EAN82";
    public static final String LK_CPCL_BCS_EAN85 = "EAN85";
    public static final String LK_CPCL_BCS_EAN132 = "EAN132";
    public static final String LK_CPCL_BCS_EAN135 = "EAN135";
    public static final String LK_CPCL_BCS_EAN128 = "UCCEAN128";
    /**
     * These four names must match the literals compared in setCPCL2DBarcode and resetCPCL2DBarcode
     * exactly, or the 2D barcode gets no size parameters and no closing line.
     */
    public static final String LK_CPCL_BCS_DATAMATRIX = "DATAMATRIX";
    public static final String LK_CPCL_BCS_MAXICODE = "MAXICODE";
    public static final String LK_CPCL_BCS_PDF417 = "PDF-417";
    public static final String LK_CPCL_BCS_QRCODE = "QRCODE";
    /**
     * Consecutive values from 0 to 15.
     */
    public static final int LK_CPCL_BCS_0RATIO = 0;
    public static final int LK_CPCL_BCS_1RATIO = 1;
    public static final int LK_CPCL_BCS_2RATIO = 2;
    public static final int LK_CPCL_BCS_3RATIO = 3;
    public static final int LK_CPCL_BCS_4RATIO = 4;
    public static final int LK_CPCL_BCS_20RATIO = 5;
    public static final int LK_CPCL_BCS_21RATIO = 6;
    public static final int LK_CPCL_BCS_22RATIO = 7;
    public static final int LK_CPCL_BCS_23RATIO = 8;
    public static final int LK_CPCL_BCS_24RATIO = 9;
    public static final int LK_CPCL_BCS_25RATIO = 10;
    public static final int LK_CPCL_BCS_26RATIO = 11;
    public static final int LK_CPCL_BCS_27RATIO = 12;
    public static final int LK_CPCL_BCS_28RATIO = 13;
    public static final int LK_CPCL_BCS_29RATIO = 14;
    public static final int LK_CPCL_BCS_30RATIO = 15;

    /* for media */
    public static final int LK_CPCL_LABEL = 0;
    /**
     * setMedia writes LABEL with BAR-SENSE for this value and LABEL with GAP-SENSE for
     * LK_CPCL_LABEL. Unknown values write LABEL alone.
     */
    public static final int LK_CPCL_BLACKMARK = 1;
    /**
     * Selects JOURNAL and makes printForm skip the FORM line until another media type is set.
     */
    public static final int LK_CPCL_CONTINUOUS = 2;

    /* for country */
    public static final String LK_CPCL_COUNTRY_USA = "USA";
    /**
     * Passed verbatim by setCountry; resetCountry writes "USA".
     */
    public static final String LK_CPCL_COUNTRY_FRANCE = "FRANCE";
    public static final String LK_CPCL_COUNTRY_GERMANY = "GERMANY";
    public static final String LK_CPCL_COUNTRY_ITALY = "ITALY";
    public static final String LK_CPCL_COUNTRY_SPAIN = "SPAIN";
    public static final String LK_CPCL_COUNTRY_SWEDEN = "SWEDEN";
    public static final String LK_CPCL_COUNTRY_UK = "UK";
    public static final String LK_CPCL_COUNTRY_NORWAY = "NORWAY";
    public static final String LK_CPCL_COUNTRY_LATIN9 = "LATIN9";
    public static final String LK_CPCL_COUNTRY_CP850 = "CP850";

    /* continuous paper darkness */
    public static final int LK_CPCL_CONT_DEFAULT = 0;
    public static final int LK_CPCL_CONT_MEDIUM = 1;
    public static final int LK_CPCL_CONT_DARK = 2;
    public static final int LK_CPCL_CONT_VERY_DARK = 3;
    /**
     * setMeasure matches the literals 0, 1 and 2, so these values must stay as they are; anything
     * else is treated as dots.
     */
    public static final int LK_CPCL_CENTI = 0x0001;
    public static final int LK_CPCL_MILLI = 0x0002;
    public static final int LK_CPCL_INCH = 0x0000;
    public static final int LK_CPCL_DOTS = 0x0003;
    /**
     * Font numbers are written verbatim by printCPCLText and multiLineText.
     */
    public static final int LK_CPCL_FONT_6 = 0x0006;                     /*BOLD*/
    public static final int LK_CPCL_FONT_0 = 0x0000;                     /*small*/
    public static final int LK_CPCL_FONT_1 = 0x0001;                     /*OCRA*/
    public static final int LK_CPCL_FONT_2 = 0x0002;                     /*OCRB*/
    public static final int LK_CPCL_FONT_4 = 0x0004;                     /*STANDARD*/

    /**
     * Status values are single bits, so several can be combined with | and tested with &; normal
     * is 0 with no bit set. For example, busy with the cover open is 0x0005.
     */
    public static final int LK_STS_CPCL_NORMAL = 0x0000;                     // 프린터 정상상태.
    public static final int LK_STS_CPCL_BUSY = 0x0001;                     // 프린터 Busy.
    public static final int LK_STS_CPCL_PAPER_EMPTY = 0x0002;                     // 용지 없음.
    public static final int LK_STS_CPCL_COVER_OPEN = 0x0004;                     // 프린터 커버 열림.
    public static final int LK_STS_CPCL_BATTERY_LOW = 0x0008;                     // 배터리 저전압
    /**
     * Lies above the low byte, so the status value needs at least 16 bits to hold it.
     */
    public static final int LK_STS_CPCL_TIMEOUT = 0x0100;                     // 시간 만료.
    /**
     * Passed verbatim by setPattern.
     */
    public static final int LK_CPCL_DEFAULT_PATTERN = 100;     // 페이지에 채울 기본 패턴 사용
    public static final int LK_CPCL_HORIZON_PATTERN = 101;     // 수평 줄무늬 패턴
    public static final int LK_CPCL_VERTICAL_PATTERN = 102;     // 수직 줄무늬 패턴
    public static final int LK_CPCL_RDIAGON_PATTERN = 103;     // 오른쪽으로 45도 대각선 줄무늬 패턴
    public static final int LK_CPCL_LDIAGON_PATTERN = 104;     // 왼쪽으로 45도 대각선 줄무늬 패턴
    public static final int LK_CPCL_SQUARE_PATTERN = 105;     // 45° 대각선 교차, 사각형 무늬
    public static final int LK_CPCL_CROSS_PATTERN = 106;     // 교차 해치트 패턴
}
