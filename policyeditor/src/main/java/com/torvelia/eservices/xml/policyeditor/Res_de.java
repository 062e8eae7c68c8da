/*
 * German user-interface texts for the policy editor, held as a flat key-to-string table covering
 * rule dialogs, banned word and phrase lists, context lists, thresholds and error messages.
 * ResourceBundle picks this class when the base name ending in Res is requested for a German
 * locale, and it looks up any key not found here in a parent bundle, if one exists. Several values
 * are fragments that are joined with other text or filled in, so their spacing and punctuation
 * carry meaning.
 */
package com.torvelia.eservices.xml.policyeditor;

import java.util.ListResourceBundle;

/**
 * Because the class extends ListResourceBundle, getContents is the only member it must supply. The
 * superclass builds its key lookup from the returned pairs on first use and serves getString,
 * getObject and getKeys from that lookup.
 */
public class Res_de extends ListResourceBundle {
  /**
   * Each row is {key, German text}, and the keys stay the same across locales. The When_... and
   * are_near_within_1 values carry {0} and {1} placeholders that the caller fills in.
   * Minimum_required ends in a space and Please_adjust_the begins with ". ", so a number set
   * between them reads correctly. Values that begin or end with a quote, such as
   * rule_name_already_in_use and Distance_field, wrap text joined next to them. Suffixed keys like
   * Add1 or Rule1 repeat texts under distinct keys, and keys must stay distinct or one row shadows
   * another.
   */
  static final Object[][] contents = new Object[][]{
      {"OK", "OK"},
      {"Cancel", "Abbrechen"},
      {"Add", "Hinzufügen"},
      {"Remove", "Löschen"},
      {"Edit", "Ändern"},
      {"Rule_name", "Name der Regel"},
      {"Applies", "Übernehmen"},
      {"Action", "Aktion"},
      {"Descriptive_name_for_rule", "Jeder Regel muß ein aussagekräftiger Name zugewiesen werden."},
      {"Blank_rule_name", "Leerer Regelname"},
      {"rule_name_already_in_use", "\" wird bereits als Name einer Regel verwendet; bitte ändern Sie ihn."},
      {"Duplicate_rule_name", "Doppelter Regelname"},
      {"No_Actions", "Wählen Sie eine Aktion aus."},
      {"No_Applies", "Sie müssen einen oder mehrere\"Übernahme\" -Werte auswählen."},
      {"Error", "Fehler"},
      {"Enter_a_name_for_this", "Geben Sie einen Namen für diese Liste ein."},
      {"Banned_Words", "Gesperrte Wörter"},
      {"Edit_Banned_Word", "Gesperrtes Wort ändern"},
      {"Do_you_want_to_delete", "Möchten Sie diesen Ausdruck löschen?"},
      {"Delete_Phrase", "Ausdruck löschen"},
      {"Add_Banned_Word", "Gesperrtes Wort hinzufügen"},
      {"Banned_Phrase_Lists", "Listen mit gesperrten Ausdrücken:"},
      {"Edit_Banned_Word_List", "Liste der gesperrten Wörter ändern"},
      {"Add_Banned_Word_List", "Liste der gesperrten Wörter hinzufügen"},
      {"Do_you_want_to_delete1", "Möchten Sie diese Liste und alle darin enthaltenen Wörter löschen?"},
      {"Delete_Phrase_List", "Kontextliste löschen"},
      {"When_ANY_of_0_1_", "Wenn EIN Element von [{0}] {1}"},
      {"When_ALL_of_0_1_", "Wenn ALLE Elemente von [{0}] {1}"},
      {"When_NONE_of_0_1_", "Wenn KEIN Element von [{0}] {1}"},
      {"Match", "Übereinstimmung"},
      {"Unknown_when_0_1_", "Unbekannt, wenn [{0}] {1}"},
      {"are_present", "vorhanden sind"},
      {"are_near_within_1", "fast innerhalb von {1} Zeichen sind"},
      {"are_nearby", "nahegelegen sind"},
      {"Enter_a_name_for_this1", "Geben Sie einen Namen für diese Liste ein."},
      {"Banned_phrase", "Auslösen, wenn Wort oder Ausdruck vorhanden ist"},
      {"Context", "Suchen Sie außerdem nach folgenden Wörtern oder Ausdrücken"},
      {"Select_a_condition", "Wählen Sie eine Bedingung für die kontextuellen Wörter aus:"},
      {"Search_contextual", "Innerhalb eines Zeichenblocks:"},
      {"Ends_with_word", "Endet mit"},
      {"Starts_with_word", "Beginnt mit"},
      {"Ignore_Case", "Groß-/Kleinschreibung ignorieren"},
      {"Ban_if_ALL_of_the", "Auslösen, wenn ALLE Ausdrücke vorhanden sind"},
      {"Ban_if_ANY_of_the", "Auslösen, wenn EIN Ausdruck vorhanden ist"},
      {"Ban_if_NONE_of_the", "Auslösen, wenn KEIN Ausdruck vorhanden ist"},
      {"Match_pattern", "Platzhalter verwenden"},
      {"Advanced", "Erweitert"},
      {"Add_Banned_Phrase", "Gesperrten Ausdruck hinzufügen"},
      {"Edit_Banned_Phrase", "Gesperrten Ausdruck ändern"},
      {"Do_you_want_to_delete2", "Möchten Sie diesen Ausdruck aus dem Kontext löschen?"},
      {"Table", "Tabelle"},
      {"Edit_Context_list", "Kontextliste ändern"},
      {"Add_Context_list", "Kontextliste hinzufügen"},
      {"Do_you_want_to_delete3", "Möchten Sie diese Liste und alle darin enthaltenen Wörter löschen?"},
      {"Delete_Phrase_List1", "Kontextliste löschen"},
      {"Select", "Auswählen"},
      {"Exit", "Beenden"},
      {"Applet_Information", "Applet-Informationen"},
      {"XML_file", "XML-Datei"},
      {"Applet_Frame", "Applet-Rahmen"},
      {"Applet_Information1", "Applet-Informationen"},
      {"XML_file1", "XML-Datei"},
      {"Applet_Frame1", "Applet-Rahmen"},
      {"Add_Threshold", "Schwellenwert hinzufügen"},
      {"Threshold_rule_name", "Name der Schwellenwertregel"},
      {"Thresholds", "Schwellenwerte"},
      {"Threshold_values", "Schwellenwerte"},
      {"Threshold_Trigger", "Begrenzung des Schwellenwertauslösers:"},
      {"501", "50"},
      {"Edit_Threshold_Value", "Schwellenwert ändern"},
      {"Add_New_Threshold", "Neuen Schwellenwert hinzufügen"},
      {"Add_Threshold_Value", "Schwellenwert hinzufügen"},
      {"10", "10"},
      {"Threshold_Value_name", "Name des Schwellenwertes"},
      {"Rule", "Regel"},
      {"Trigger_level", "Auslöserstufe"},
      {"Minimum_required", "Der erforderliche Mindestabstand dafür beträgt "},
      {"Please_adjust_the", ". Passen Sie den Wert an."},
      {"Distance_requested", "Angeforderter Abstand "},
      {"The_distance_field", "Das Feld 'Abstand' enthält keine aussagekräftige Zahl. Geben Sie einen Wert ein von mindestens "},
      {"Distance_field", "Das Feld 'Abstand' enthält\""},
      {"Do_you_want_to_lose", "Möchten Sie die zusätzliche Liste mit Ausdrücken verwerfen?"},
      {"Confirm_loss_of", "Kontextverlust bestätigen"},
      {"Confirm_blank", "Leeres Feld bestätigen"},
      {"Invalid_blank_entry", "Keine Übereinstimmung"},
      {"Add1", "Hinzufügen"},
      {"Delete", "Löschen"},
      {"Rule1", "Regel"},
      {"Edit1", "Ändern"},
      {"Areas_applies_to", "Bereiche, auf die die Regel angewendet wird"},
      {"Conditions_to_trigger", "Bedingungen zum Auslösen der Regel"},
      {"Confirm_delete_rule", "Möchten Sie die aktuelle Regel wirklich löschen?"},
      {"Delete_current_rule", "Aktuelle Regel löschen"},
      {"None", "Alle löschen"},
      {"All", "Alle auswählen"},
      {"NotValidPattern", "In diesem Ausdruck sind alphanumerische Zeichen enthalten."},
      {"Edit_Rule", "Regel ändern"},
      {"Add_Rule", "Neue Regel hinzufügen"},
      {"HBannedPhrase", "Gesperrter Ausdruck"},
      {"HContext", "Kontext"},
      {"Match_Text", "Text in Übereinstimmung bringen"}
  };

  /**
   * Returns the same static array on every call. ListResourceBundle caches what it reads, so
   * changes to contents after the first lookup have no effect.
   */
  public Object[][] getContents() {
    return contents;
  }
}
