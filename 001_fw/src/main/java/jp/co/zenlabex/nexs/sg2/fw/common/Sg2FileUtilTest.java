/*
 * Exercises the static text-file helpers of Sg2FileUtil against fixture files under BASE_DIR,
 * which is a relative path, so every file resolves against the working directory the test runner
 * starts in. Read tests compare against literals full of full-width symbols, Greek, Cyrillic,
 * box-drawing and half-width katakana, so a change of character encoding in the helpers shows up
 * as a mismatch. Write tests are round trips: each writes an output file and reads it back through
 * the matching reader, so they pass only while writer and reader agree. Not-found tests accept
 * only FileNotFoundException, and setUp runs before every test method.
 */
package jp.co.zenlabex.nexs.sg2.fw.common;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.seasar.extension.unit.S2TestCase;

/**
 * ファイル入出力コンポーネントテスト.
 */
public class Sg2FileUtilTest extends S2TestCase {
    /** テストデータファイル格納場所. */
    private static final String BASE_DIR = "test/jp/co/zenlabex/nexs/sg2/fw/common/";

    /**
     * 正常にテキストファイルが読取られることの確認
     * @throws Exception 例外
     */
    public void testReadFileToString() throws Exception {
        // テストデータと等しくなる期待値
        String expect = "マーク 〇○◇□△▽☆●◆■▲▼★◎◯♂♀〒\r\n" +
                        "括弧 （）〔〕［］｛｝〈〉《》「」『』【】‘’“”\r\n" +
                        "矢印 →←↑↓⇒⇔\r\n" +
                        "点 …‥、。，．・：；？！゛゜´｀¨＾ヽヾゝゞ〃°′″\r\n" +
                        "単位Ａ ￥＄￠￡％‰℃Å\r\n" +
                        "学術記号 ∈∋⊆⊇⊂⊃∪∩∧∨￢⇒⇔∀∃∠⊥⌒∂∇≡√∫∬\r\n" +
                        "＋±×÷＝≒≠≦≧＜＞≪≫∞∽∝∴∵（マイナスを除く）\r\n" +
                        "ギリシャ文字 ΑΒΓΔΕΖΗΘΙΚΛΜΝΞΟΠΡΣΤΥΦΧΨΩ\r\n" +
                        "αβγδεζηθικλμνξοπρστυφχψω ○ \r\n" +
                        "キリル文字\r\n" +
                        "（ロシア文字） АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ\r\n" +
                        "абвгдеёжзийклмнопрстуфхцчшщъыьэюя ○ \r\n" +
                        "ＪＩＳ・新ＪＩＳ罫線 ─│┌┐┘└├┬┤┴┼━┃┏┓┛\r\n" +
                        "┗┣┳┫┻╋┠┯┨┷┿┝┰┥┸╂ ○ \r\n" +
                        "半角カタカナ ｱｲｳｴｵｶｷｸｹｺｻｼｽｾｿﾀﾁﾂﾃﾄﾅﾆﾇﾈﾉ\r\n" +
                        "ﾊﾋﾌﾍﾎﾏﾐﾑﾒﾓﾔﾕﾖﾗﾘﾙﾚﾛﾜｦﾝ\r\n" +
                        "ｧｨｩｪｫｬｭｮｯ\r\n" +
                        "ﾞﾟｰ｡､｢｣･ ？\r\n" +
                        "その他 ＃＆＊＠§※〓♯♭♪†‡¶仝々〆ー￣＿‐｜／＼ △￠￡￢\r\n" +
                        "\r\n" +
                        "=====\r\n" +
                        "\r\n" +
                        "省略文字 №㏍℡㊤㊥㊦㊧㊨㈱㈲㈹㍾㍽㍼㍻\r\n" +
                        "単位Ｂ ㍉㎜㎝㎞㎎㎏㏄㍉㌔㌢㍍㌘㌧㌃㌶㍑㍗㌍㌦㌣㌫㍊㌻ × \r\n" +
                        "修飾数字 ①②③④⑤⑥⑦⑧⑨⑩⑪⑫⑬⑭⑮⑯⑰⑱⑲⑳\r\n" +
                        "ローマ数字 ⅠⅡⅢⅣⅤⅥⅦⅧⅨⅩ\r\n" +
                        "その他 ∥―～－\r\n";
        // テスト実行
        String result = Sg2FileUtil.readFileToString(BASE_DIR + "Sg2FileUtilTest_input1.txt");
        // テスト値確認
        assertEquals(expect, result);
    }

    /**
     * 存在しない入力ファイルが指定された場合のテスト
     * @throws Exception 例外
     */
    public void testReadFileToStringNotFound() throws Exception {
        // fail() throws AssertionFailedError, which this catch does not match, so a call that
        // returns normally fails the test. Any other exception, including an IOException that is
        // not a FileNotFoundException, escapes through the throws clause and is reported as an
        // error. The test holds only while no file named notexist.txt exists in the working
        // directory.
        try {
            // テスト実行
            Sg2FileUtil.readFileToString("notexist.txt");
            // 例外がスローされない場合は異常
            fail();
        } catch (FileNotFoundException e) {
            // 期待値通り
            return;
        }
    }

    /**
     * 正常にテキストファイルが読取られることの確認
     * @throws Exception 例外
     */
    public void testReadLines() throws Exception {
        // テストデータと等しくなる期待値
        List<String> expect = new ArrayList<String>();
        // The expected lines carry no \r\n, so readLines must strip line terminators. The 27
        // entries mirror, in the same order, the 27 CRLF-terminated lines expected from
        // readFileToString for the same fixture.
        expect.add("マーク 〇○◇□△▽☆●◆■▲▼★◎◯♂♀〒");
        expect.add("括弧 （）〔〕［］｛｝〈〉《》「」『』【】‘’“”");
        expect.add("矢印 →←↑↓⇒⇔");
        expect.add("点 …‥、。，．・：；？！゛゜´｀¨＾ヽヾゝゞ〃°′″");
        expect.add("単位Ａ ￥＄￠￡％‰℃Å");
        expect.add("学術記号 ∈∋⊆⊇⊂⊃∪∩∧∨￢⇒⇔∀∃∠⊥⌒∂∇≡√∫∬");
        expect.add("＋±×÷＝≒≠≦≧＜＞≪≫∞∽∝∴∵（マイナスを除く）");
        expect.add("ギリシャ文字 ΑΒΓΔΕΖΗΘΙΚΛΜΝΞΟΠΡΣΤΥΦΧΨΩ");
        // The trailing space after ○ is part of the expected value, so the returned line must
        // match exactly, including that space; trimming would fail here.
        expect.add("αβγδεζηθικλμνξοπρστυφχψω ○ ");
        expect.add("キリル文字");
        expect.add("（ロシア文字） АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ");
        expect.add("абвгдеёжзийклмнопрстуфхцчшщъыьэюя ○ ");
        expect.add("ＪＩＳ・新ＪＩＳ罫線 ─│┌┐┘└├┬┤┴┼━┃┏┓┛");
        expect.add("┗┣┳┫┻╋┠┯┨┷┿┝┰┥┸╂ ○ ");
        expect.add("半角カタカナ ｱｲｳｴｵｶｷｸｹｺｻｼｽｾｿﾀﾁﾂﾃﾄﾅﾆﾇﾈﾉ");
        expect.add("ﾊﾋﾌﾍﾎﾏﾐﾑﾒﾓﾔﾕﾖﾗﾘﾙﾚﾛﾜｦﾝ");
        expect.add("ｧｨｩｪｫｬｭｮｯ");
        expect.add("ﾞﾟｰ｡､｢｣･ ？");
        expect.add("その他 ＃＆＊＠§※〓♯♭♪†‡¶仝々〆ー￣＿‐｜／＼ △￠￡￢");
        // Blank lines of the fixture are expected in place as empty strings. Dropping one would
        // shift every later index and fail each comparison after it.
        expect.add("");
        expect.add("=====");
        expect.add("");
        expect.add("省略文字 №㏍℡㊤㊥㊦㊧㊨㈱㈲㈹㍾㍽㍼㍻");
        expect.add("単位Ｂ ㍉㎜㎝㎞㎎㎏㏄㍉㌔㌢㍍㌘㌧㌃㌶㍑㍗㌍㌦㌣㌫㍊㌻ × ");
        expect.add("修飾数字 ①②③④⑤⑥⑦⑧⑨⑩⑪⑫⑬⑭⑮⑯⑰⑱⑲⑳");
        expect.add("ローマ数字 ⅠⅡⅢⅣⅤⅥⅦⅧⅨⅩ");
        expect.add("その他 ∥―～－");

        // テスト実行
        String[] result = Sg2FileUtil.readLines(BASE_DIR + "Sg2FileUtilTest_input1.txt");
        // テスト値確認
        for (int i = 0; i < expect.size(); i++) {
            // Only the first expect.size() entries are compared. A result array shorter than 27
            // ends the test with ArrayIndexOutOfBoundsException rather than an assertion failure.
            assertEquals(expect.get(i), result[i]);
        }
    }

    /**
     * 存在しない入力ファイルが指定された場合のテスト
     * @throws Exception 例外
     */
    public void testReadLinesNotFound() throws Exception {
        // Same pattern as testReadFileToStringNotFound, applied to readLines: only a
        // FileNotFoundException counts as a pass.
        try {
            // テスト実行
            Sg2FileUtil.readLines("notexist.txt");
            // 例外がスローされない場合は異常
            fail();
        } catch (FileNotFoundException e) {
            // 期待値通り
            return;
        }
    }

    /**
     * CSVのテキストファイルが読取られることの確認
     * @throws Exception 例外
     */
    public void testReadCsvLines() throws Exception {
        // Each inner list is one expected CSV row of fields. They are read from a separate
        // fixture, input2, so the field boundaries here follow that file rather than the wording
        // of input1.
        List<List<String>> expect = new ArrayList<List<String>>();
        List<String> temp = new ArrayList<String>();
        // テストデータと等しくなる期待値
        temp.add("マーク");
        temp.add("〇");
        temp.add("○");
        temp.add("◇");
        temp.add("□");
        temp.add("△");
        temp.add("▽");
        temp.add("☆");
        temp.add("●");
        temp.add("◆");
        temp.add("■");
        temp.add("▲");
        temp.add("▼");
        temp.add("★");
        temp.add("◎");
        temp.add("◯");
        temp.add("♂");
        temp.add("♀");
        temp.add("〒");

        // A fresh list is assigned to temp right after each add because expect keeps a reference
        // to the list it was given. Reusing the old list would append the next row's fields onto
        // the row already stored.
        expect.add(temp);
        temp = new ArrayList<String>();

        temp.add("括弧");
        temp.add("（）");
        temp.add("〔〕");
        temp.add("［］");
        temp.add("｛｝");
        temp.add("〈〉");
        temp.add("《》");
        temp.add("「」");
        temp.add("『』");
        temp.add("【】");
        temp.add("‘’");
        temp.add("“”");
        // Paired brackets such as （） stay together as one field, so the expected split follows the
        // delimiters in input2, not one field per character.
        expect.add(temp);
        temp = new ArrayList<String>();
        temp.add("矢印");
        temp.add("→");
        temp.add("←");
        temp.add("↑");
        temp.add("↓");
        temp.add("⇒");
        temp.add("⇔");
        expect.add(temp);
        temp = new ArrayList<String>();
        temp.add("点");
        temp.add("…");
        temp.add("‥");
        temp.add("、");
        temp.add("。");
        temp.add("，");
        temp.add("．");
        temp.add("・");
        temp.add("：");
        temp.add("；");
        temp.add("？");
        temp.add("！");
        temp.add("゛");
        temp.add("゜");
        temp.add("´");
        temp.add("｀");
        temp.add("¨");
        temp.add("＾");
        temp.add("ヽ");
        temp.add("ヾ");
        temp.add("ゝ");
        temp.add("ゞ");
        temp.add("〃");
        temp.add("°");
        temp.add("′");
        temp.add("″");
        expect.add(temp);
        temp = new ArrayList<String>();
        temp.add("単位Ａ");
        temp.add("￥");
        temp.add("＄");
        temp.add("￠");
        temp.add("￡");
        temp.add("％");
        temp.add("‰");
        temp.add("℃");
        temp.add("Å");
        expect.add(temp);
        temp = new ArrayList<String>();
        temp.add("学術記号");
        temp.add("∈");
        temp.add("∋");
        temp.add("⊆");
        temp.add("⊇");
        temp.add("⊂");
        temp.add("⊃");
        temp.add("∪");
        temp.add("∩");
        temp.add("∧");
        temp.add("∨");
        temp.add("￢");
        temp.add("⇒");
        temp.add("⇔");
        temp.add("∀");
        temp.add("∃");
        temp.add("∠");
        temp.add("⊥");
        temp.add("⌒");
        temp.add("∂");
        temp.add("∇");
        temp.add("≡");
        temp.add("√");
        temp.add("∫");
        temp.add("∬");
        expect.add(temp);
        temp = new ArrayList<String>();
        temp.add("＋");
        temp.add("±");
        temp.add("×");
        temp.add("÷");
        temp.add("＝");
        temp.add("≒");
        temp.add("≠");
        temp.add("≦");
        temp.add("≧");
        temp.add("＜");
        temp.add("＞");
        temp.add("≪");
        temp.add("≫");
        temp.add("∞");
        temp.add("∽");
        temp.add("∝");
        temp.add("∴");
        temp.add("∵");
        expect.add(temp);
        temp = new ArrayList<String>();
        // "ギリシャ", "文" and "字" are three separate fields, so the comparison checks that a field
        // boundary can fall inside what reads as one word.
        temp.add("ギリシャ");
        temp.add("文");
        temp.add("字");
        temp.add("Α");
        temp.add("Β");
        temp.add("Γ");
        temp.add("Δ");
        temp.add("Ε");
        temp.add("Ζ");
        temp.add("Η");
        temp.add("Θ");
        temp.add("Ι");
        temp.add("Κ");
        temp.add("Λ");
        temp.add("Μ");
        temp.add("Ν");
        temp.add("Ξ");
        temp.add("Ο");
        temp.add("Π");
        temp.add("Ρ");
        temp.add("Σ");
        temp.add("Τ");
        temp.add("Υ");
        temp.add("Φ");
        temp.add("Χ");
        temp.add("Ψ");
        temp.add("Ω");
        expect.add(temp);
        temp = new ArrayList<String>();
        temp.add("α");
        temp.add("β");
        temp.add("γ");
        temp.add("δ");
        temp.add("ε");
        temp.add("ζ");
        temp.add("η");
        temp.add("θ");
        temp.add("ι");
        temp.add("κ");
        temp.add("λ");
        temp.add("μ");
        temp.add("ν");
        temp.add("ξ");
        temp.add("ο");
        temp.add("π");
        temp.add("ρ");
        temp.add("σ");
        temp.add("τ");
        temp.add("υ");
        temp.add("φ");
        temp.add("χ");
        temp.add("ψ");
        temp.add("ω");
        temp.add("○");
        expect.add(temp);
        temp = new ArrayList<String>();
        // Here a single field holds text that input1 spreads over two lines, so input2 has its own
        // row layout; edit these expectations only together with that fixture.
        temp.add("キリル文字（ロシア文字）");
        temp.add("А");
        temp.add("Б");
        temp.add("В");
        temp.add("Г");
        temp.add("Д");
        temp.add("Е");
        temp.add("Ё");
        temp.add("Ж");
        temp.add("З");
        temp.add("И");
        temp.add("Й");
        temp.add("К");
        temp.add("Л");
        temp.add("М");
        temp.add("Н");
        temp.add("О");
        temp.add("П");
        temp.add("Р");
        temp.add("С");
        temp.add("Т");
        temp.add("У");
        temp.add("Ф");
        temp.add("Х");
        temp.add("Ц");
        temp.add("Ч");
        temp.add("Ш");
        temp.add("Щ");
        temp.add("Ъ");
        temp.add("Ы");
        temp.add("Ь");
        temp.add("Э");
        temp.add("Ю");
        temp.add("Я");
        expect.add(temp);
        temp = new ArrayList<String>();
        temp.add("а");
        temp.add("б");
        temp.add("в");
        temp.add("г");
        temp.add("д");
        temp.add("е");
        temp.add("ё");
        temp.add("ж");
        temp.add("з");
        temp.add("и");
        temp.add("й");
        temp.add("к");
        temp.add("л");
        temp.add("м");
        temp.add("н");
        temp.add("о");
        temp.add("п");
        temp.add("р");
        temp.add("с");
        temp.add("т");
        temp.add("у");
        temp.add("ф");
        temp.add("х");
        temp.add("ц");
        temp.add("ч");
        temp.add("ш");
        temp.add("щ");
        temp.add("ъ");
        temp.add("ы");
        temp.add("ь");
        temp.add("э");
        temp.add("ю");
        temp.add("я");
        temp.add("○");
        expect.add(temp);
        temp = new ArrayList<String>();
        temp.add("ＪＩＳ");
        temp.add("・");
        temp.add("新");
        // The letters ＪＩＳ come back as three one-character fields after appearing as a single
        // field at the start of the row, again as set by input2's delimiters.
        temp.add("Ｊ");
        temp.add("Ｉ");
        temp.add("Ｓ");
        temp.add("罫");
        temp.add("線");
        temp.add("─");
        temp.add("│");
        temp.add("┌");
        temp.add("┐");
        temp.add("┘");
        temp.add("└");
        temp.add("├");
        temp.add("┬");
        temp.add("┤");
        temp.add("┴");
        temp.add("┼");
        temp.add("━");
        temp.add("┃");
        temp.add("┏");
        temp.add("┓");
        temp.add("┛");
        expect.add(temp);
        temp = new ArrayList<String>();
        temp.add("┗");
        temp.add("┣");
        temp.add("┳");
        temp.add("┫");
        temp.add("┻");
        temp.add("╋");
        temp.add("┠");
        temp.add("┯");
        temp.add("┨");
        temp.add("┷");
        temp.add("┿");
        temp.add("┝");
        temp.add("┰");
        temp.add("┥");
        temp.add("┸");
        temp.add("╂");
        temp.add("○");
        expect.add(temp);
        temp = new ArrayList<String>();
        temp.add("半角カタカナ");
        temp.add("ｱ");
        temp.add("ｲ");
        temp.add("ｳ");
        temp.add("ｴ");
        temp.add("ｵ");
        temp.add("ｶ");
        temp.add("ｷ");
        temp.add("ｸ");
        temp.add("ｹ");
        temp.add("ｺ");
        temp.add("ｻ");
        temp.add("ｼ");
        temp.add("ｽ");
        temp.add("ｾ");
        temp.add("ｿ");
        temp.add("ﾀ");
        temp.add("ﾁ");
        temp.add("ﾂ");
        temp.add("ﾃ");
        temp.add("ﾄ");
        temp.add("ﾅ");
        temp.add("ﾆ");
        temp.add("ﾇ");
        temp.add("ﾈ");
        temp.add("ﾉ");
        expect.add(temp);
        temp = new ArrayList<String>();
        temp.add("ﾊ");
        temp.add("ﾋ");
        temp.add("ﾌ");
        temp.add("ﾍ");
        temp.add("ﾎ");
        temp.add("ﾏ");
        temp.add("ﾐ");
        temp.add("ﾑ");
        temp.add("ﾒ");
        temp.add("ﾓ");
        temp.add("ﾔ");
        temp.add("ﾕ");
        temp.add("ﾖ");
        temp.add("ﾗ");
        temp.add("ﾘ");
        temp.add("ﾙ");
        temp.add("ﾚ");
        temp.add("ﾛ");
        temp.add("ﾜ");
        temp.add("ｦ");
        temp.add("ﾝ");
        expect.add(temp);
        temp = new ArrayList<String>();
        temp.add("ｧ");
        temp.add("ｨ");
        temp.add("ｩ");
        temp.add("ｪ");
        temp.add("ｫ");
        temp.add("ｬ");
        temp.add("ｭ");
        temp.add("ｮ");
        temp.add("ｯ");
        expect.add(temp);
        temp = new ArrayList<String>();
        temp.add("ﾞ");
        temp.add("ﾟ");
        temp.add("ｰ");
        temp.add("｡");
        temp.add("､");
        temp.add("｢");
        temp.add("｣");
        temp.add("･");
        temp.add("？");
        expect.add(temp);
        temp = new ArrayList<String>();
        temp.add("その他");
        temp.add("＃");
        temp.add("＆");
        temp.add("＊");
        temp.add("＠");
        temp.add("§");
        temp.add("※");
        temp.add("〓");
        temp.add("♯");
        temp.add("♭");
        temp.add("♪");
        temp.add("†");
        temp.add("‡");
        temp.add("¶");
        temp.add("仝");
        temp.add("々");
        temp.add("〆");
        temp.add("ー");
        temp.add("￣");
        temp.add("＿");
        temp.add("‐");
        temp.add("｜");
        temp.add("／");
        temp.add("＼");
        temp.add("△");
        temp.add("￠");
        temp.add("￡");
        temp.add("￢");
        expect.add(temp);
        temp = new ArrayList<String>();
        // A blank line is expected as a row with exactly one empty field at column 0. A reader
        // that returned a zero-length row would throw ArrayIndexOutOfBoundsException at the
        // comparison below.
        temp.add("");
        expect.add(temp);
        temp = new ArrayList<String>();
        temp.add("=====");
        expect.add(temp);
        temp = new ArrayList<String>();
        temp.add("");
        expect.add(temp);
        temp = new ArrayList<String>();
        temp.add("省略文字");
        temp.add("№");
        temp.add("㏍");
        temp.add("℡");
        temp.add("㊤");
        temp.add("㊥");
        temp.add("㊦");
        temp.add("㊧");
        temp.add("㊨");
        temp.add("㈱");
        temp.add("㈲");
        temp.add("㈹");
        temp.add("㍾");
        temp.add("㍽");
        temp.add("㍼");
        temp.add("㍻");
        expect.add(temp);
        temp = new ArrayList<String>();
        temp.add("単位Ｂ");
        temp.add("㍉");
        temp.add("㎜");
        temp.add("㎝");
        temp.add("㎞");
        temp.add("㎎");
        temp.add("㎏");
        temp.add("㏄");
        // "㍉" appears a second time in the same row, so duplicate fields are expected to stay as
        // separate columns at their own positions.
        temp.add("㍉");
        temp.add("㌔");
        temp.add("㌢");
        temp.add("㍍");
        temp.add("㌘");
        temp.add("㌧");
        temp.add("㌃");
        temp.add("㌶");
        temp.add("㍑");
        temp.add("㍗");
        temp.add("㌍");
        temp.add("㌦");
        temp.add("㌣");
        temp.add("㌫");
        temp.add("㍊");
        temp.add("㌻");
        temp.add("×");
        expect.add(temp);
        temp = new ArrayList<String>();
        temp.add("修飾数字");
        temp.add("①");
        temp.add("②");
        temp.add("③");
        temp.add("④");
        temp.add("⑤");
        temp.add("⑥");
        temp.add("⑦");
        temp.add("⑧");
        temp.add("⑨");
        temp.add("⑩");
        temp.add("⑪");
        temp.add("⑫");
        temp.add("⑬");
        temp.add("⑭");
        temp.add("⑮");
        temp.add("⑯");
        temp.add("⑰");
        temp.add("⑱");
        temp.add("⑲");
        temp.add("⑳");
        expect.add(temp);
        temp = new ArrayList<String>();
        temp.add("ローマ数字");
        temp.add("Ⅰ");
        temp.add("Ⅱ");
        temp.add("Ⅲ");
        temp.add("Ⅳ");
        temp.add("Ⅴ");
        temp.add("Ⅵ");
        temp.add("Ⅶ");
        temp.add("Ⅷ");
        temp.add("Ⅸ");
        temp.add("Ⅹ");
        expect.add(temp);
        temp = new ArrayList<String>();
        temp.add("その他");
        temp.add("∥");
        temp.add("―");
        temp.add("～");
        temp.add("－");
        expect.add(temp);
        // テスト実行
        String[][] result = Sg2FileUtil.readCsvLines(BASE_DIR + "Sg2FileUtilTest_input2.txt");
        // テスト値確認
        for (int row = 0; row < expect.size(); row++) {
            // Rows and columns are compared only up to the sizes of the expected lists, so extra
            // rows or fields in the result are not examined. A shorter row or result array ends
            // the test with ArrayIndexOutOfBoundsException.
            List<String> items = expect.get(row);
            for (int col = 0; col < items.size(); col++) {
                assertEquals(items.get(col), result[row][col]);
            }
        }
    }

    /**
     * 正常にテキストファイルが書き出せることの確認
     * @throws Exception 例外
     */
    public void testWriteStringToFile() throws Exception {
        // テストデータと等しくなる期待値
        String expect = "マーク 〇○◇□△▽☆●◆■▲▼★◎◯♂♀〒\r\n" +
                        "括弧 （）〔〕［］｛｝〈〉《》「」『』【】‘’“”\r\n" +
                        "矢印 →←↑↓⇒⇔\r\n" +
                        "点 …‥、。，．・：；？！゛゜´｀¨＾ヽヾゝゞ〃°′″\r\n" +
                        "単位Ａ ￥＄￠￡％‰℃Å\r\n" +
                        "学術記号 ∈∋⊆⊇⊂⊃∪∩∧∨￢⇒⇔∀∃∠⊥⌒∂∇≡√∫∬\r\n" +
                        "＋±×÷＝≒≠≦≧＜＞≪≫∞∽∝∴∵（マイナスを除く）\r\n" +
                        "ギリシャ文字 ΑΒΓΔΕΖΗΘΙΚΛΜΝΞΟΠΡΣΤΥΦΧΨΩ\r\n" +
                        "αβγδεζηθικλμνξοπρστυφχψω ○ \r\n" +
                        "キリル文字\r\n" +
                        "（ロシア文字） АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ\r\n" +
                        "абвгдеёжзийклмнопрстуфхцчшщъыьэюя ○ \r\n" +
                        "ＪＩＳ・新ＪＩＳ罫線 ─│┌┐┘└├┬┤┴┼━┃┏┓┛\r\n" +
                        "┗┣┳┫┻╋┠┯┨┷┿┝┰┥┸╂ ○ \r\n" +
                        "半角カタカナ ｱｲｳｴｵｶｷｸｹｺｻｼｽｾｿﾀﾁﾂﾃﾄﾅﾆﾇﾈﾉ\r\n" +
                        "ﾊﾋﾌﾍﾎﾏﾐﾑﾒﾓﾔﾕﾖﾗﾘﾙﾚﾛﾜｦﾝ\r\n" +
                        "ｧｨｩｪｫｬｭｮｯ\r\n" +
                        "ﾞﾟｰ｡､｢｣･ ？\r\n" +
                        "その他 ＃＆＊＠§※〓♯♭♪†‡¶仝々〆ー￣＿‐｜／＼ △￠￡￢\r\n" +
                        "\r\n" +
                        "=====\r\n" +
                        "\r\n" +
                        "省略文字 №㏍℡㊤㊥㊦㊧㊨㈱㈲㈹㍾㍽㍼㍻\r\n" +
                        "単位Ｂ ㍉㎜㎝㎞㎎㎏㏄㍉㌔㌢㍍㌘㌧㌃㌶㍑㍗㌍㌦㌣㌫㍊㌻ × \r\n" +
                        "修飾数字 ①②③④⑤⑥⑦⑧⑨⑩⑪⑫⑬⑭⑮⑯⑰⑱⑲⑳\r\n" +
                        "ローマ数字 ⅠⅡⅢⅣⅤⅥⅦⅧⅨⅩ\r\n" +
                        "その他 ∥―～－\r\n";
        // テスト実行
        Sg2FileUtil.writeStringToFile(BASE_DIR + "Sg2FileUtilTest_output1.txt", expect);
        // 出力したファイルの読込
        String result = Sg2FileUtil.readFileToString(BASE_DIR + "Sg2FileUtilTest_output1.txt");
        // テスト値確認
        assertEquals(expect, result);
    }

    /**
     * 正常にテキストファイルが書き出せることの確認
     * @throws Exception 例外
     */
    public void testWriteLines() throws Exception {
        // テストデータと等しくなる期待値
        List<String> expect = new ArrayList<String>();
        // These lines are passed as a List to writeLines and then read back with readLines. The
        // check is that all 27 entries, including the two empty ones and the trailing spaces, come
        // back unchanged. It does not check the line terminator or the bytes written to
        // Sg2FileUtilTest_output2.txt, which nothing in this class deletes afterwards.
        expect.add("マーク 〇○◇□△▽☆●◆■▲▼★◎◯♂♀〒");
        expect.add("括弧 （）〔〕［］｛｝〈〉《》「」『』【】‘’“”");
        expect.add("矢印 →←↑↓⇒⇔");
        expect.add("点 …‥、。，．・：；？！゛゜´｀¨＾ヽヾゝゞ〃°′″");
        expect.add("単位Ａ ￥＄￠￡％‰℃Å");
        expect.add("学術記号 ∈∋⊆⊇⊂⊃∪∩∧∨￢⇒⇔∀∃∠⊥⌒∂∇≡√∫∬");
        expect.add("＋±×÷＝≒≠≦≧＜＞≪≫∞∽∝∴∵（マイナスを除く）");
        expect.add("ギリシャ文字 ΑΒΓΔΕΖΗΘΙΚΛΜΝΞΟΠΡΣΤΥΦΧΨΩ");
        expect.add("αβγδεζηθικλμνξοπρστυφχψω ○ ");
        expect.add("キリル文字");
        expect.add("（ロシア文字） АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ");
        expect.add("абвгдеёжзийклмнопрстуфхцчшщъыьэюя ○ ");
        expect.add("ＪＩＳ・新ＪＩＳ罫線 ─│┌┐┘└├┬┤┴┼━┃┏┓┛");
        expect.add("┗┣┳┫┻╋┠┯┨┷┿┝┰┥┸╂ ○ ");
        expect.add("半角カタカナ ｱｲｳｴｵｶｷｸｹｺｻｼｽｾｿﾀﾁﾂﾃﾄﾅﾆﾇﾈﾉ");
        expect.add("ﾊﾋﾌﾍﾎﾏﾐﾑﾒﾓﾔﾕﾖﾗﾘﾙﾚﾛﾜｦﾝ");
        expect.add("ｧｨｩｪｫｬｭｮｯ");
        expect.add("ﾞﾟｰ｡､｢｣･ ？");
        expect.add("その他 ＃＆＊＠§※〓♯♭♪†‡¶仝々〆ー￣＿‐｜／＼ △￠￡￢");
        // The empty strings must survive the round trip as empty lines. If the writer skipped them
        // or the reader dropped them, every later entry would be compared against the wrong line.
        expect.add("");
        expect.add("=====");
        expect.add("");
        expect.add("省略文字 №㏍℡㊤㊥㊦㊧㊨㈱㈲㈹㍾㍽㍼㍻");
        expect.add("単位Ｂ ㍉㎜㎝㎞㎎㎏㏄㍉㌔㌢㍍㌘㌧㌃㌶㍑㍗㌍㌦㌣㌫㍊㌻ × ");
        expect.add("修飾数字 ①②③④⑤⑥⑦⑧⑨⑩⑪⑫⑬⑭⑮⑯⑰⑱⑲⑳");
        expect.add("ローマ数字 ⅠⅡⅢⅣⅤⅥⅦⅧⅨⅩ");
        expect.add("その他 ∥―～－");
        // テスト実行
        Sg2FileUtil.writeLines(BASE_DIR + "Sg2FileUtilTest_output2.txt", expect);
        // 出力したファイルの読込
        String[] result = Sg2FileUtil.readLines(BASE_DIR + "Sg2FileUtilTest_output2.txt");
        // テスト値確認
        for (int i = 0; i < expect.size(); i++) {
            // As in testReadLines, only the first expect.size() entries of the re-read array are
            // compared.
            assertEquals(expect.get(i), result[i]);
        }
    }

    /**
     * 存在しない出力ファイルが指定された場合のテスト
     * @throws Exception 例外
     */
    public void testWriteStringToFileNotFound() throws Exception {
        // The test expects writeStringToFile to report a missing parent directory as
        // FileNotFoundException. It holds only while no noexist directory exists under the working
        // directory, since with one present the write could succeed and fail() would run.
        try {
            // テスト実行
            Sg2FileUtil.writeStringToFile("./noexist/noexist.txt", "test");
            // 例外がスローされない場合は異常
            fail();
        } catch (FileNotFoundException e) {
            // 期待値通り
            return;
        }
    }

    /**
     * 存在しない出力ファイルが指定された場合のテスト
     * @throws Exception 例外
     */
    public void testWriteLinesNotFound() throws Exception {
        // Same expectation for writeLines, called here with a String[] instead of the List used in
        // testWriteLines, so both argument forms are exercised.
        try {
            // テスト実行
            Sg2FileUtil.writeLines("./noexist/noexist.txt", new String[]{"test"});
            // 例外がスローされない場合は異常
            fail();
        } catch (FileNotFoundException e) {
            // 期待値通り
            return;
        }
    }

    /**
     * 存在しない入力ファイルが指定された場合のテスト
     * @throws Exception 例外
     */
    public void testReadCsvLinesNotFound() throws Exception {
        // readCsvLines is held to the same rule as the other readers: a missing input file must
        // surface as FileNotFoundException. Returning an empty result instead would reach fail().
        try {
            // テスト実行
            Sg2FileUtil.readCsvLines("notexist.txt");
            // 例外がスローされない場合は異常
            fail();
        } catch (FileNotFoundException e) {
            // 期待値通り
            return;
        }
    }


    /**
     * 絶対パスが正常に取得できることの確認
     * @throws Exception 例外
     */
    public void testGetAbsolutePathNotFound() throws Exception {
        // The two paths differ only by the segment test1/.., which cancels out. getAbsolutePath is
        // therefore expected to resolve ".." so that ".../testdata/test1/../test2" and
        // ".../testdata/test2" give one identical string.
        String fileName1 = "C:/SG2_DEV/eclipse/workspace/sg2fw/test/jp/co/zenlabex/nexs/sg2fw/common/testdata/test1/../test2";
        String fileName2 = "C:/SG2_DEV/eclipse/workspace/sg2fw/test/jp/co/zenlabex/nexs/sg2fw/common/testdata/test2";
        String result1 = Sg2FileUtil.getAbsolutePath(fileName1);
        String result2 = Sg2FileUtil.getAbsolutePath(fileName2);
        // Only equality of the two results is asserted, with result1 in the expected slot, so the
        // exact form returned (separators, drive letter) is not constrained.
        assertEquals(result1, result2);
    }

    /**
     * S2TestCase calls setUp before each test method, so app.dicon is included again for every
     * test, although the calls in this class go only to static methods of Sg2FileUtil.
     */
    @Override
    public void setUp() {
        include("app.dicon");
    }
}
