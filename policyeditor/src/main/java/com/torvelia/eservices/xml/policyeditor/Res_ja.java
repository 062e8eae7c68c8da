/*
 * Supplies Japanese display text for the policy editor's screens as a fixed table of key/value
 * string pairs, read through java.util.ResourceBundle. When ResourceBundle.getBundle is asked for
 * the base name ending in Res with a Japanese locale, it picks this class by its _ja suffix and
 * reads the table through getContents. A key not found here is looked up in the parent bundle, and
 * getString throws MissingResourceException when no bundle in the chain has it. Res_ko holds the
 * same key set, so a key added to one table has to be added to the other for both locales to
 * resolve it here.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.util.ListResourceBundle;

/**
 * Subclass of ListResourceBundle whose only job is to hand over its table. Lookups, the key set
 * and the fallback to parent bundles all come from the inherited ResourceBundle code.
 */
public class Res_ja extends ListResourceBundle {
    /**
     * Each row is one {key, value} pair, with the key used by calling code on the left and the
     * Japanese text on the right. Keys must be unique non-null Strings, because ListResourceBundle
     * builds a map from them: a null key or value throws, and a repeated key keeps only its last
     * value. Some values are fragments meant to be joined to other text. Minimum_required ends
     * with a space and Please_adjust_the starts with one, so both read correctly only around an
     * inserted value.
     */
    static final Object[][] contents = {
        {"OK",  "OK"},
        {"Cancel",  "キャンセル"},
        {"Add",  "追加"},
        {"Remove",  "削除"},
        {"Edit",  "変更"},
        {"Rule_name",  "規則名"},
        {"Applies", "適用対象"},
        {"Action", "アクション"},
        {"Descriptive_name_for_rule", "わかりやすい規則名を付けてください。"},
        {"Blank_rule_name", "未入力の規則名"},
        {"rule_name_already_in_use", "\" は、すでに規則名として使用されています。別の名前を指定してください。"},
        {"Duplicate_rule_name", "規則名が重複しています"},
        {"No_Actions", "アクションを選択してください。"},
        {"No_Applies", "適用する値を 1 つ以上選択してください。"},
        {"Error", "エラー"},
        {"Enter_a_name_for_this", "このリストの名前を入力してください"},
        {"Banned_Words", "禁止語句"},
        {"Edit_Banned_Word", "禁止単語の編集"},
        {"Do_you_want_to_delete", "この語句を削除しますか?"},
        {"Delete_Phrase", "語句の削除"},
        {"Add_Banned_Word", "禁止単語の追加"},
        {"Banned_Phrase_Lists", "禁止語句リスト :"},
        {"Edit_Banned_Word_List", "禁止単語リストの編集"},
        {"Add_Banned_Word_List", "禁止単語リストの追加"},
        {"Do_you_want_to_delete1", "このリストとそこに含まれるすべての単語を削除しますか?"},
        {"Delete_Phrase_List", "語句リストの削除"},
        {"When_ANY_of_0_1_", "[{0}] のいずれかが{1}する場合"},
        {"When_ALL_of_0_1_", "[{0}] の全てが{1}する場合"},
        {"When_NONE_of_0_1_", "[{0}] のいずれも{1}しない場合"},
        {"Match", "一致"},
        {"Unknown_when_0_1_", "不明, [{0}] が{1}する場合"},
        {"are_present", "存在"},
        {"are_near_within_1", "{1} 文字以内に存在"},
        {"are_nearby", "近くに存在"},
        {"Enter_a_name_for_this1", "このリストの名前を入力してください"},
        {"Banned_phrase", "単語または語句が存在するときにトリガします"},
        {"Context", "次の単語または語句を追加検索します"},
        {"Select_a_condition", "文脈による詳細条件の選択 :"},
        {"Search_contextual", "近接距離を文字数で限定 :"},
        {"Ends_with_word", "終了"},
        {"Starts_with_word", "開始"},
        {"Ignore_Case", "大文字と小文字を区別しない"},
        {"Ban_if_ALL_of_the", "すべての語句が存在する場合にトリガします"},
        {"Ban_if_ANY_of_the", "いずれかの語句が存在する場合にトリガします"},
        {"Ban_if_NONE_of_the", "どの語句も存在しない場合にトリガします"},
        {"Match_pattern", "ワイルドカードを使用"},
        {"Advanced", "詳細"},
        {"Add_Banned_Phrase", "禁止語句の追加"},
        {"Edit_Banned_Phrase", "禁止語句の編集"},
        {"Do_you_want_to_delete2", "この語句をコンテキストから削除しますか?"},
        {"Table", "表"},
        {"Edit_Context_list", "コンテキスト リストの編集 "},
        {"Add_Context_list", "コンテキスト リストの追加 "},
        {"Do_you_want_to_delete3", "このリストとそこに含まれるすべての単語を削除しますか?"},
        {"Delete_Phrase_List1", "語句リストの削除"},
        {"Select", "選択"},
        {"Exit", "終了"},
        {"Applet_Information", "アプレット情報"},
        {"XML_file", "XML ファイル"},
        {"Applet_Frame", "アプレット フレーム"},
        {"Applet_Information1", "アプレット情報"},
        {"XML_file1", "XML ファイル"},
        {"Applet_Frame1", "アプレット フレーム"},
        {"Add_Threshold", "しきい値の追加"},
        {"Threshold_rule_name", "しきい値の規則名"},
        {"Thresholds", "しきい値"},
        {"Threshold_values", "しきい値の値"},
        {"Threshold_Trigger", "しきい値のトリガ限界 :"},
        {"501", "50"},
        {"Edit_Threshold_Value", "しきい値の編集"},
        {"Add_New_Threshold", "新しいしきい値の追加"},
        {"Add_Threshold_Value", "しきい値の値の追加"},
        {"10", "10"},
        {"Threshold_Value_name", "しきい値の名前"},
        {"Rule", "規則"},
        {"Trigger_level", "発生レベル"},
        {"Minimum_required", "これに必要な最小距離は "},
        {"Please_adjust_the", " 値を調整してください"},
        {"Distance_requested", "距離が必要です "},
        {"The_distance_field", "[距離] フィールドに有効な数値が入力されていません。右記以上の値を入力してください : "},
        {"Distance_field", "[距離] フィールドに \" が含まれています"},
        {"Do_you_want_to_lose", "語句の追加リストを削除しますか?"},
        {"Confirm_loss_of", "コンテキスト削除の確認"},
        {"Confirm_blank",  "空欄のフィールドを確認してください"},
        {"Invalid_blank_entry",  "一致エントリがありません"},
        {"Add1",  "追加"},
        {"Delete",  "削除"},
        {"Rule1",  "規則"},
        {"Edit1",  "変更"},
        {"Areas_applies_to",  "規則の適用範囲"},
        {"Conditions_to_trigger", "規則の適用条件"},
        {"Confirm_delete_rule",  "現在の規則を本当に削除しますか?"},
        {"Delete_current_rule", "現在の規則の削除"},
        {"None",  "すべてクリア"},
        {"All",  "すべて選択"},
        {"NotValidPattern", "この語句には英数字を含める必要があります"},
        {"Edit_Rule",  "規則の変更"},
        {"Add_Rule",  "新しい規則の追加"},
        {"HBannedPhrase",  "禁止された用語"},
        {"HContext",  "コンテキスト(詳細条件)"},
        {"Match_Text",  "一致するテキスト"}

    };

    /**
     * Returns the static array itself, not a copy. ListResourceBundle reads it once, on the first
     * lookup, and caches the pairs, so changing the array afterwards would not alter what
     * getString returns.
     */
    public Object[][] getContents() {
        return contents;
    }
}
