/*
 * Supplies the French text for the same policy editor interface through a ListResourceBundle,
 * pairing each key also used by Res_en with its French string. The inherited lookup methods read
 * the static table through getContents once and then answer from a cached map. Accented letters
 * are written as Java Unicode escapes, which the compiler decodes, so these strings do not depend
 * on the source file's encoding. Whole labels, joinable fragments and placeholder patterns sit
 * side by side, with keys in the same order as the English table.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle's naming rule picks this class for a locale whose language is French. A
 * key missing here is looked for in the parent bundles of the chain, and getString throws
 * MissingResourceException if none of them has it. Entries with {0} or {1}, such as
 * When_ANY_of_0_1_ and When_NONE_of_0_1_, write the elision with an acute accent character rather
 * than an ASCII apostrophe. If such a pattern passes through java.text.MessageFormat, an ASCII
 * apostrophe would open a quoted section and leave the placeholders unreplaced, so edits to these
 * rows must keep that rule.
 */
public class Res_fr extends ListResourceBundle {

//	French resources
	static final Object[][] contents = {
		{"OK", "OK"}, 																// 1
		{"Cancel", "Annuler"},														// 2
		{"Add", "Ajouter"},															// 3
		{"Remove","Supprimer"},														// 4
		{"Edit","Modifier"},														// 5
		{"Rule_name","Nom de la r\u00e8gle"},										// 6
		{"Applies","S'applique"},													// 7
		{"Action","Action"},														// 8
		{"Descriptive_name_for_rule","Vous devez donner un nom descriptif \u00e0 une r\u00e8gle."},		// 9
		{"Blank_rule_name","Nom de la r\u00e8gle vide"},												// 10
		{"rule_name_already_in_use","\" existe d\u00e9j\u00e0 en tant que nom de r\u00e8gle. "+
				"Changez de nom."},													// 11
		{"Duplicate_rule_name","Nom de r\u00e8gle dupliqu\u00e9"}, 										// 12
		{"No_Actions","Vous devez s\u00e9lectionner une action."},														// 13
		{"No_Applies", "Vous devez s\u00e9lectionner une ou plusieurs valeurs \"S'applique\"."},			// 14
		{"Error","Erreur"},															// 15
		{"Enter_a_name_for_this","Entrez un nom pour cette liste"},									// 16
		{"Banned_Words","Mots interdits"},											// 17
		{"Edit_Banned_Word","Modifier le mot interdit"},									// 18
		{"Do_you_want_to_delete","Voulez-vous supprimer cette expression ?"}, 						// 19
		{"Delete_Phrase", "Supprimer l'expression"},											// 20
		{"Add_Banned_Word", "Ajouter un mot interdit"},										// 21
		{"Banned_Phrase_Lists" , "Listes des expressions interdites :"},								// 22
		{"Edit_Banned_Word_List","Modifier la liste des mots interdits"}, 							// 23
		{"Add_Banned_Word_List", "Ajouter la liste des mots interdits"},											// 24
		{"Do_you_want_to_delete1", "Voulez-vous supprimer cette liste et tous les mots qu'elle contient ?"}, // 25
		{"Delete_Phrase_List", "Supprimer la liste de contexte"},												// 26
		{"When_ANY_of_0_1_", "Lorsqu\u00b4UN des [{0}] {1}"},								// 27
		{"When_ALL_of_0_1_", "Lorsque TOUS les [{0}] {1}"},									// 28
		{"When_NONE_of_0_1_", "Lorsqu\u00b4AUCUN des [{0}] {1}"},								// 29
		{"Match", "Correspond(ent)"},																// 30
		{"Unknown_when_0_1_", "Inconnu, lorsque [{0}] {1}"},												// 31
		{"are_present","sont pr\u00e9sents"},															// 32
		{"are_near_within_1", "se rapprochent des caract\u00e8res {1}"},									// 33
		{"are_nearby", "sont proches"},																// 34
		{"Enter_a_name_for_this1", "Entrez un nom pour cette liste"},												// 35
		{"Banned_phrase", "D\u00e9clencher si le mot ou l'expression est pr\u00e9sent"},											// 36
		{"Context", "De plus, rechercher les mots ou expressions suivants"},									// 37
		{"Select_a_condition", "S\u00e9lectionner une condition pour les mots contextuels :"},								// 38
		{"Search_contextual", "Dans un bloc de caract\u00e8res :"},												// 39
		{"Ends_with_word", "Se termine par"},																		// 40
		{"Starts_with_word", "Commence par"},																			// 41
		{"Ignore_Case", "Ignorer la casse"},																		// 42
		{"Ban_if_ALL_of_the", "D\u00e9clencher si TOUTES les expressions sont pr\u00e9sentes"},											// 43
		{"Ban_if_ANY_of_the", "D\u00e9clencher si l'UNE des expressions est pr\u00e9sente"},												// 44
		{"Ban_if_NONE_of_the", "D\u00e9clencher si AUCUNE des expressions n'est pr\u00e9sente"},										// 45
		{"Match_pattern", "Utiliser des caract\u00e8res g\u00e9n\u00e9riques"},													// 46
		{"Advanced", "Avanc\u00e9"},																			// 47
		{"Add_Banned_Phrase", "Ajouter une expression interdite"},										// 48
		{"Edit_Banned_Phrase", "Modifier une expression interdite"},													// 49
		{"Do_you_want_to_delete2", "Voulez-vous supprimer cette expression du contexte ?"},											// 50
		{"Table", "Tableau"},																			// 51
		{"Edit_Context_list", "Modifier la liste de contexte"},													// 52
		{"Add_Context_list", "Ajouter la liste de contexte"},														// 53
		{"Do_you_want_to_delete3", "Voulez-vous supprimer cette liste et tous les mots qu'elle contient ?"},								// 54
		{"Delete_Phrase_List1", "Supprimer la liste de contexte"},							// 55
		{"Select", "S\u00e9lectionner"},																			// 56
		{"Exit", "Quitter"},																			// 57
		{"Applet_Information", "Informations sur l'applet"},															// 58
		{"XML_file","Fichier XML"},																			// 59
		{"Applet_Frame","Cadre de l'applet"},															// 60
		{"Applet_Information1", "Informations sur l'applet"},														// 61
		{"XML_file1","Fichier XML"},																			// 62
		{"Applet_Frame1","Cadre de l'applet"},															// 63
		{"Add_Threshold","Ajouter un seuil"},																	// 64
		{"Threshold_rule_name","Nom de la r\u00e8gle de seuil"},																	// 65
		{"Thresholds","Seuils"},																			// 66
		{"Threshold_values","Valeurs de seuil"},																	// 67
		{"Threshold_Trigger","Limite de d\u00e9clenchement de seuils :"},																// 68
		{"501","50"},																					// 69
		{"Edit_Threshold_Value","Modifier la valeur de seuil"},														// 70
		{"Add_New_Threshold","Ajouter une nouvelle valeur de seuil"},													// 71
		{"Add_Threshold_Value","Ajouter une valeur de seuil"},														// 72
		{"10","10"},																					// 73
		{"Threshold_Value_name","Nom de la valeur de seuil"},														// 74
		{"Rule","R\u00e8gle"},																			// 75
		{"Trigger_level","Niveau de d\u00e9clenchement"},																	// 76
		{"Minimum_required", "La distance minimale requise est "},													// 77
		{"Please_adjust_the", ". R\u00e9glez la valeur"},
		{"Distance_requested","Distance demand\u00e9e "},
		{"The_distance_field","Le champ distance ne contient pas un nombre significatif."+							// 80
				" Entrez une valeur minimale de "},
		{"Distance_field", "Le champ Distance contient \""},
		{"Do_you_want_to_lose","Voulez-vous perdre la liste suppl\u00e9mentaire d'expressions ?"}, 						// 82
		{"Confirm_loss_of", "Confirmer la perte de contexte"}, 													// 83	
		{"Confirm_blank", "Confirmer le champ vide"},														// 84
		{"Invalid_blank_entry", "Aucune correspondance possible"},									// 85
		{"Add1", "Ajouter"},															// 86
		{"Delete", "Supprimer"},														// 87
		{"Rule1", "R\u00e8gle"},																			// 88
		{"Edit1", "Modifier"},															// 89
		{"Areas_applies_to", "Zones auxquelles la r\u00e8gle s'applique"},						// 90
		{"Conditions_to_trigger",	"Conditions pour d\u00e9clencher la r\u00e8gle"},				// 91
		{"Confirm_delete_rule", "\u00cates-vous s\u00fbr de vouloir supprimer la r\u00e8gle en cours ?"},			// 92
		{"Delete_current_rule", "Supprimer la r\u00e8gle en cours"},										// 93
		{"None","Effacer tout"},											// 94
		{"All","S\u00e9lectionner tout"},																			// 95
		{"NotValidPattern", "Cette expression doit contenir certains caract\u00e8res alphanum\u00e9riques"},			// 96
		{"Edit_Rule", "Modifier la r\u00e8gle"},									// 97
		{"Add_Rule", "Ajouter une nouvelle r\u00e8gle"},												// 98
		{"HBannedPhrase","Expression interdite"},															// 99
		{"HContext", "Contexte"},																				// 100
		{"Match_Text", "Contenir le texte"}																	// 101
	};

	/**
	 * ListResourceBundle calls this on the first lookup and copies the rows into a hash map keyed
	 * by the String in column 0. A null key or value makes that load throw NullPointerException,
	 * and a key listed twice keeps only its later value. Pairs like Add and Add1, Rule and Rule1,
	 * or Delete_Phrase_List and Delete_Phrase_List1 are separate keys that hold identical French
	 * text, so removing one of them breaks lookups of that key even though its twin remains.
	 */
	public Object[][] getContents() {
	// The fragment rows keep their leading and trailing spaces and punctuation for joining with
	// values. A quote, the name, then rule_name_already_in_use gives "Essai" existe déjà en tant
	// que nom de règle. Changez de nom. Minimum_required, then 20, then Please_adjust_the gives
	// "La distance minimale requise est 20. Réglez la valeur". With MessageFormat and the
	// arguments "a, b" and "sont présents", When_ALL_of_0_1_ yields "Lorsque TOUS les [a, b] sont
	// présents".
	return contents;
	} 
}
