/*
 * Supplies the policy editor's display text for a Korean locale as a table of key/value string
 * pairs under the same key set as Res_ja. ResourceBundle.getBundle picks this class for a ko
 * locale by its _ko suffix and then serves lookups from the pairs that getContents returns. Keys
 * missing here fall through to the parent bundle in the chain, and a key found nowhere makes
 * getString throw MissingResourceException. Some values are MessageFormat patterns and others are
 * fragments that the caller joins to other text, so their spacing and punctuation are part of the
 * contract.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.util.ListResourceBundle;

/**
 * Bundle class resolved from its _ko suffix. All lookup and fallback behaviour is inherited from
 * ListResourceBundle, and this class only provides the table.
 */
public class Res_ko extends ListResourceBundle {
    /**
     * The When_ANY/ALL/NONE_of_0_1_ and Unknown_when_0_1_ values are MessageFormat patterns. For
     * example, formatting When_ANY_of_0_1_ with the arguments "spam, scam" and "are present" gives
     * "When ANY of [spam, scam] are present". are_near_within_1 uses only argument index 1, so
     * formatting it with "x" and "20" gives "are near within 20 characters".
     * rule_name_already_in_use opens with a literal double quote, and Minimum_required ends with a
     * space, so both read as continuations of text placed before them. Keys must stay unique and
     * non-null, or ListResourceBundle throws or keeps only the last duplicate.
     */
    static final Object[][] contents = {
        {"OK",  "OK"},
        {"Cancel",  "Cancel"},
        {"Add",  "Add"},
        {"Remove",  "Delete"},
        {"Edit",  "Modify"},
        {"Rule_name",  "Rule name"},
        {"Applies", "Applies"},
        {"Action", "Action"},
        {"Descriptive_name_for_rule", "A descriptive name must be given to a rule."},
        {"Blank_rule_name", "Blank rule name"},
        {"rule_name_already_in_use", "\" is already in use as a rule name, please change it."},
        {"Duplicate_rule_name", "Duplicate rule name"},
        {"No_Actions", "An action must be selected."},
        {"No_Applies", "One or more \"Applies\" values must be selected."},
        {"Error", "Error"},
        {"Enter_a_name_for_this", "Enter a name for this list"},
        {"Banned_Words", "Banned Words"},
        {"Edit_Banned_Word", "Modify Banned Word"},
        {"Do_you_want_to_delete", "Do you want to delete this phrase?"},
        {"Delete_Phrase", "Delete Phrase"},
        {"Add_Banned_Word", "Add Banned Word"},
        {"Banned_Phrase_Lists", "Banned Phrase Lists:"},
        {"Edit_Banned_Word_List", "Modify Banned Word List"},
        {"Add_Banned_Word_List", "Add Banned Word List"},
        {"Do_you_want_to_delete1", "Do you want to delete this list and all the words it contains?"},
        {"Delete_Phrase_List", "Delete Context List"},
        {"When_ANY_of_0_1_", "When ANY of [{0}] {1}"},
        {"When_ALL_of_0_1_", "When ALL of [{0}] {1}"},
        {"When_NONE_of_0_1_", "When NONE of [{0}] {1}"},
        {"Match", "Match"},
        {"Unknown_when_0_1_", "Unknown, when [{0}] {1}"},
        {"are_present", "are present"},
        {"are_near_within_1", "are near within {1} characters"},
        {"are_nearby", "are nearby"},
        {"Enter_a_name_for_this1", "Enter a name for this list"},
        {"Banned_phrase", "Trigger if word or phrase is present"},
        {"Context", "Additionally look for the following words or phrases"},
        {"Select_a_condition", "Select a condition for the contextual words:"},
        {"Search_contextual", "Within a block of characters:"},
        {"Ends_with_word", "Ends with"},
        {"Starts_with_word", "Starts with"},
        {"Ignore_Case", "Ignore case"},
        {"Ban_if_ALL_of_the", "Trigger if ALL of the phrases are present"},
        {"Ban_if_ANY_of_the", "Trigger if ANY of the phrases are present"},
        {"Ban_if_NONE_of_the", "Trigger if NONE of the phrases are present"},
        {"Match_pattern", "Use wildcards"},
        {"Advanced", "Advanced"},
        {"Add_Banned_Phrase", "Add Banned Phrase"},
        {"Edit_Banned_Phrase", "Modify Banned Phrase"},
        {"Do_you_want_to_delete2", "Do you want to delete this phrase from the context?"},
        {"Table", "Table"},
        {"Edit_Context_list", "Modify Context List"},
        {"Add_Context_list", "Add Context List"},
        {"Do_you_want_to_delete3", "Do you want to delete this list and all the words it contains?"},
        {"Delete_Phrase_List1", "Delete Context List"},
        {"Select", "Select"},
        {"Exit", "Exit"},
        {"Applet_Information", "Applet Information"},
        {"XML_file", "XML file"},
        {"Applet_Frame", "Applet Frame"},
        {"Applet_Information1", "Applet Information"},
        {"XML_file1", "XML file"},
        {"Applet_Frame1", "Applet Frame"},
        {"Add_Threshold", "Add Threshold"},
        {"Threshold_rule_name", "Threshold rule name"},
        {"Thresholds", "Thresholds"},
        {"Threshold_values", "Threshold values"},
        {"Threshold_Trigger", "Threshold Trigger Limit :"},
        {"501", "50"},
        {"Edit_Threshold_Value", "Modify Threshold Value"},
        {"Add_New_Threshold", "Add New Threshold Value"},
        {"Add_Threshold_Value", "Add Threshold Value"},
        {"10", "10"},
        {"Threshold_Value_name", "Threshold Value name"},
        {"Rule", "Rule"},
        {"Trigger_level", "Trigger level"},
        {"Minimum_required", "The minimum required distance for this is "},
        {"Please_adjust_the", ". Please adjust the value"},
        {"Distance_requested", "Distance requested "},
        {"The_distance_field", "The distance field does not contain a meaningful number. Please enter a value of at least "},
        {"Distance_field", "Distance field contains \""},
        {"Do_you_want_to_lose", "Do you want to lose the additional list of phrases?"},
        {"Confirm_loss_of", "Confirm loss of context"},
        {"Confirm_blank",  "Confirm blank field"},
        {"Invalid_blank_entry",  "There is nothing to match"},
        {"Add1",  "Add"},
        {"Delete",  "Delete"},
        {"Rule1",  "Rule"},
        {"Edit1",  "Modify"},
        {"Areas_applies_to",  "Areas that the rule applies to"},
        {"Conditions_to_trigger", "Conditions to trigger the rule"},
        {"Confirm_delete_rule",  "Are you sure that you wish to delete the current rule?"},
        {"Delete_current_rule", "Delete Current Rule"},
        {"None",  "Clear all"},
        {"All",  "Select all"},
        {"NotValidPattern", "There must be some alpha-numeric characters in this phrase"},
        {"Edit_Rule",  "Modify Rule"},
        {"Add_Rule",  "Add New Rule"},
        {"HBannedPhrase",  "Banned Phrase"},
        {"HContext",  "Context"},
        {"Match_Text",  "Match Text"}

    };

    /**
     * Hands back the shared static array directly. ListResourceBundle calls this lazily on the
     * first lookup and copies the pairs into its own map, so the array is read only once per
     * loaded bundle.
     */
    public Object[][] getContents() {
        return contents;
    }
}
