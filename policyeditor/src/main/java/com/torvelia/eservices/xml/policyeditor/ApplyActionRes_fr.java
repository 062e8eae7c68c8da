/*
 * Supplies French labels for the rule panel's check buttons and action radio buttons as one
 * RulePanelData object stored under APPLIES_ACTION_DATA. The static block populates the object
 * once when the class loads. getContents returns the array that refers to it, so the value is read
 * with getObject rather than getString.
 */
package com.torvelia.eservices.xml.policyeditor;

import com.torvelia.eservices.IRuleData;

import java.util.ListResourceBundle;

/**
 * list of translatable strings
 */

public class ApplyActionRes_fr extends ListResourceBundle {
  /**
   * Static, so one instance is built per bundle class and the same object is handed to every
   * lookup through this bundle.
   */
  private static IRuleData ruleData =     new RulePanelData(); 
  static final Object[][] contents = new Object[][]{
    {"APPLIES_ACTION_DATA", ruleData}
  };

  static {
    ruleData.addAppliesCheckButtons("S'applique",
      new String[][] {{"ALL" , "Tout le message"}});

    ruleData.addAppliesCheckButtons(1, 
      new String[][] {{"MAILMSG:HDR", "Tous les en-têtes"}});

    ruleData.addAppliesCheckButtons(2, new String[][] {
      {"MAILMSG:SNDR" , "Expéditeur"},
      {"MAILMSG:RCP" ,  "Destinataires"},
      {"MAILMSG:SUBJ" , "Ligne Objet"},
      {"MAILMSG:FNAME" , "Nom du fichier en pièce jointe"},
    });
    
    ruleData.addAppliesCheckButtons(1, new String[][] {
      {"MAILMSG:BODY" , "Corps"},
      {"MAILMSG:ATT" , "Pièces jointes de texte"}});
    
    ruleData.addActionRadioButtons("Actions",
      new String[][] {
        {"QUARANTINE", "Mettre en quarantaine le message"}, //default
        {"DELETE", "Rejeter le message"},
        {"PASSMOD", "Passer directement avec les modifications"},
      });

  ruleData.setDefaultKeys( new String[] {
    "MAILMSG:BODY", "MAILMSG:SUBJ", "MAILMSG:FNAME", "MAILMSG:ATT", "QUARANTINE" });

  // Each addKeyDisabledList call pairs one key with an array of other keys. PASSMOD is an action
  // key, while ALL and MAILMSG:HDR below are check-button keys.
  ruleData.addKeyDisabledList("PASSMOD", 
    new String[] { 
    "ALL",
    "MAILMSG:HDR",
    "MAILMSG:SNDR", "MAILMSG:RCP",
    "MAILMSG:SUBJ"
    });

  ruleData.addKeyDisabledList("ALL", 
    new String[] {
    "MAILMSG:HDR", "MAILMSG:SNDR", "MAILMSG:RCP",
    "MAILMSG:SUBJ", "MAILMSG:BODY", "MAILMSG:FNAME", "MAILMSG:ATT" });

  ruleData.addKeyDisabledList("MAILMSG:HDR", 
    new String[] { "MAILMSG:SNDR", "MAILMSG:RCP",     // disable under HDR 
    "MAILMSG:FNAME", "MAILMSG:SUBJ"});
    }

/* ListResourceBundle impl
 */
  public Object[][] getContents() {
    return contents;
  }
}
