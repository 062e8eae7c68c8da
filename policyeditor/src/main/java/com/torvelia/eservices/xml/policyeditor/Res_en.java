/*
 * Supplies the English text for the policy editor's user interface as a ListResourceBundle: a
 * static table maps each lookup key to its displayed string, and getContents hands that table to
 * the ResourceBundle machinery. Lookups through the inherited getString or getObject read the
 * table once and then answer from a cached map. Most values are whole labels or messages. Some are
 * sentence fragments meant to be joined with a value, and a few carry numbered placeholders. The
 * French bundle uses the same keys, so the two tables need to stay in step.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.util.ListResourceBundle;

/**
 * By the standard ResourceBundle.getBundle naming rule, this class is the candidate for a base
 * name of this package plus Res when the requested locale's language is English. Keys are
 * case-sensitive strings. Pairs such as Add and Add1, or Applet_Information and
 * Applet_Information1, are distinct keys with the same text, so each one must be kept. The
 * placeholder rows, e.g. When_ANY_of_0_1_, give "When ANY of [a, b] are present" if formatted with
 * java.text.MessageFormat and the arguments "a, b" and "are present". are_near_within_1 uses only
 * index {1}.
 */
public class Res_en extends ListResourceBundle {

//	English resources
	static final Object[][] contents = {
		{"OK", "OK"}, 																// 1
		{"Cancel", "Cancel"},														// 2
		{"Add", "Add"},																// 3
		{"Remove","Delete"},														// 4
		{"Edit","Modify"},															// 5
		{"Rule_name","Rule name"},													// 6
		{"Applies","Applies"},														// 7
		{"Action","Action"},														// 8
		{"Descriptive_name_for_rule","A descriptive name must be given to a rule."},//9
		{"Blank_rule_name","Blank rule name"},										// 10
		{"rule_name_already_in_use","\" is already in use as a rule name, please change it."},// 11
		{"Duplicate_rule_name","Duplicate rule name"}, 								// 12
		{"No_Actions","An action must be selected."},								// 13
		{"No_Applies", "One or more \"Applies\" values must be selected."},			// 14
		{"Error","Error"},															// 15
		{"Enter_a_name_for_this","Enter a name for this list"},								// 16
		{"Banned_Words","Banned Words"},											// 17
		{"Edit_Banned_Word","Modify Banned Word"},									// 18
		{"Do_you_want_to_delete","Do you want to delete this phrase?"}, 			// 19 	
		{"Delete_Phrase", "Delete Phrase"},											// 20
		{"Add_Banned_Word", "Add Banned Word"},										// 21
		{"Banned_Phrase_Lists" , "Banned Phrase Lists:"},							// 22
		{"Edit_Banned_Word_List","Modify Banned Word List"}, 						// 23 
		{"Add_Banned_Word_List", "Add Banned Word List"},							// 24
		{"Do_you_want_to_delete1", "Do you want to delete this list and all the words it contains?"}, // 25
		{"Delete_Phrase_List", "Delete Context List"},								// 26
		{"When_ANY_of_0_1_", "When ANY of [{0}] {1}"},								//  27
		{"When_ALL_of_0_1_", "When ALL of [{0}] {1}"},								// 28
		{"When_NONE_of_0_1_", "When NONE of [{0}] {1}"},							//	29
		{"Match", "Match"},															// 30
		{"Unknown_when_0_1_", "Unknown, when [{0}] {1}"},							// 31
		{"are_present","are present"},												// 32
		{"are_near_within_1", "are near within {1} characters"},							// 33
		{"are_nearby", "are nearby"},												// 34
		{"Enter_a_name_for_this1", "Enter a name for this list"},							// 35
		{"Banned_phrase", "Trigger if word or phrase is present"},						// 36
		{"Context", "Additionally look for the following words or phrases"},						// 37
		{"Select_a_condition", "Select a condition for the contextual words:"},			// 38
		{"Search_contextual", "Within a block of characters:"},						// 39
		{"Ends_with_word", "Ends with"},											// 40
		{"Starts_with_word", "Starts with"},										// 41
		{"Ignore_Case", "Ignore case"},												// 42
		{"Ban_if_ALL_of_the", "Trigger if ALL of the phrases are present"},				// 43
		{"Ban_if_ANY_of_the", "Trigger if ANY of the phrases are present"},					// 44
		{"Ban_if_NONE_of_the", "Trigger if NONE of the phrases are present"},					// 45
		{"Match_pattern", "Use wildcards"},										// 46
		{"Advanced", "Advanced"},													// 47
		{"Add_Banned_Phrase", "Add Banned Phrase"},									// 48
		{"Edit_Banned_Phrase", "Modify Banned Phrase"},									// 49
		{"Do_you_want_to_delete2", "Do you want to delete this phrase from the context?"},		// 50
		{"Table", "Table"},														// 51
		{"Edit_Context_list", "Modify Context List"},								// 52
		{"Add_Context_list", "Add Context List"},								// 53
		{"Do_you_want_to_delete3", "Do you want to delete this list and all the words it contains?"}, // 54
		{"Delete_Phrase_List1", "Delete Context List"},								// 55
		{"Select", "Select"},														// 56
		{"Exit", "Exit"},															// 57
		{"Applet_Information", "Applet Information"},								// 58
		{"XML_file","XML file"},													// 59
		{"Applet_Frame","Applet Frame"},											// 60
		{"Applet_Information1", "Applet Information"},								// 61
		{"XML_file1","XML file"},													// 62
		{"Applet_Frame1","Applet Frame"},											// 63
		{"Add_Threshold","Add Threshold"},											// 64
		{"Threshold_rule_name","Threshold rule name"},								// 65
		{"Thresholds","Thresholds"},												// 66
		{"Threshold_values","Threshold values"},									// 67
		{"Threshold_Trigger","Threshold Trigger Limit :"},							// 68
		{"501","50"},																// 69
		{"Edit_Threshold_Value","Modify Threshold Value"},							// 70
		{"Add_New_Threshold","Add New Threshold Value"},							// 71
		{"Add_Threshold_Value","Add Threshold Value"},								// 72
		{"10","10"},																// 73
		{"Threshold_Value_name","Threshold Value name"},							// 74
		{"Rule","Rule"},															// 75
		{"Trigger_level","Trigger level"},											// 76
		{"Minimum_required", "The minimum required distance for this is "},					// 77
		{"Please_adjust_the", ". Please adjust the value"},							// 78
		{"Distance_requested","Distance requested "},								// 79
		{"The_distance_field","The distance field does not contain a meaningful number."+
				" Please enter a value of at least "},								// 80
		{"Distance_field", "Distance field contains \""},							// 81
		{"Do_you_want_to_lose","Do you want to lose the additional list of phrases?"},				// 82
		{"Confirm_loss_of", "Confirm loss of context"},										// 83	
		{"Confirm_blank", "Confirm blank field"},								// 84
		{"Invalid_blank_entry", "There is nothing to match"},							// 85
		{"Add1", "Add"},															// 86
		{"Delete", "Delete"},														// 87
		{"Rule1", "Rule"},															// 88
		{"Edit1", "Modify"},														// 89
		{"Areas_applies_to", "Areas that the rule applies to"},						// 90
		{"Conditions_to_trigger",	"Conditions to trigger the rule"},				// 91
		{"Confirm_delete_rule", "Are you sure that you wish to delete the current rule?"},			// 92
		{"Delete_current_rule", "Delete Current Rule"},										// 93
		{"None","Clear all"},									// 94
		{"All","Select all"},														// 95
		{"NotValidPattern", "There must be some alpha-numeric characters in this phrase"},			// 96
		{"Edit_Rule", "Modify Rule"},									// 97
		{"Add_Rule", "Add New Rule"},										// 98
		{"HBannedPhrase","Banned Phrase"},											// 99
		{"HContext", "Context"},													// 100
		{"Match_Text","Match Text"}};												// 101

	/**
	 * ListResourceBundle calls this when a key is first looked up and builds a hash map from the
	 * rows. Every row must be a two-element pair with a non-null String key and a non-null value,
	 * or that build throws. A repeated key silently replaces the earlier row's value.
	 */
	public Object[][] getContents() {
	// The fragment rows are built to be joined around a value. rule_name_already_in_use begins
	// with a closing quote, so a quote, then the name, then this text reads "Rule A" is already in
	// use as a rule name, please change it. Minimum_required, then a number such as 20, then
	// Please_adjust_the reads "The minimum required distance for this is 20. Please adjust the
	// value". The_distance_field likewise ends with a space ready for a number.
	return contents;
	} 
}
