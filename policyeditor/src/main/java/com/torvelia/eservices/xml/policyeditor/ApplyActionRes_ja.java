/*
 * Supplies Japanese labels for the rule panel's check buttons and action radio buttons as one
 * RulePanelData object under the key APPLIES_ACTION_DATA. The static block fills the object once,
 * at class load. getContents exposes the array that refers to it, so callers read the value with
 * getObject.
 */
package com.torvelia.eservices.xml.policyeditor;

import com.torvelia.eservices.IRuleData;

import java.util.ListResourceBundle;

/**
 * list of translatable strings
 */

public class ApplyActionRes_ja extends ListResourceBundle {
  private static IRuleData ruleData =     new RulePanelData(); 
  static final Object[][] contents = new Object[][]{
    {"APPLIES_ACTION_DATA", ruleData}
  };

  static {
    // Only titles and labels are Japanese; every key string matches the other locale bundles.
    ruleData.addAppliesCheckButtons("適用対象",
      new String[][] {{"ALL" , "メッセージ全体"}});

    ruleData.addAppliesCheckButtons(1, 
      new String[][] {{"MAILMSG:HDR", "すべてのヘッダー"}});

    ruleData.addAppliesCheckButtons(2, new String[][] {
      {"MAILMSG:SNDR" , "送信者"},
      {"MAILMSG:RCP" ,  "受信者"},
      {"MAILMSG:SUBJ" , "件名"},
      {"MAILMSG:FNAME" , "添付ファイル名"},
    });
    
    ruleData.addAppliesCheckButtons(1, new String[][] {
      {"MAILMSG:BODY" , "本文"},
      {"MAILMSG:ATT" , "テキスト形式の添付ファイル"}});
    
    ruleData.addActionRadioButtons("アクション",
      new String[][] {
        {"QUARANTINE", "メッセージを隔離する"}, //default
        {"DELETE", "メッセージを破棄する"},
        {"PASSMOD", "変更して通過させる"},
      });

  ruleData.setDefaultKeys( new String[] {
    "MAILMSG:BODY", "MAILMSG:SUBJ", "MAILMSG:FNAME", "MAILMSG:ATT", "QUARANTINE" });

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
    // Returns the same static array each time, so every lookup sees the one shared RulePanelData
    // instance.
    return contents;
  }
}
