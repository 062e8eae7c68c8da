/*
 * Resource bundle whose single entry, APPLIES_ACTION_DATA, holds one IRuleData object filled once
 * in the static initializer. That object gets applies check-box and action radio-button key/label
 * pairs, default keys and per-key disabled lists. getContents returns the same static array on
 * every call, so every lookup through this bundle shares that one object.
 */
package com.torvelia.eservices.xml.policyeditor;

import com.torvelia.eservices.IRuleData;

import java.util.ListResourceBundle;

public class ApplyActionRes extends ListResourceBundle 
{
    /**
     * Assigned before the static block runs, since static initializers execute in text order; the
     * block then fills it and contents stores the same reference.
     */
    private static IRuleData ruleData = new RulePanelData();
    static 
    {
		ruleData.addAppliesCheckButtons ( "Applies", new String[][]{ {"ALL", "Entire message"} } );
		ruleData.addAppliesCheckButtons ( 1, new String[][] {{"MAILMSG:HDR", "All Headers"}});
		ruleData.addAppliesCheckButtons ( 2, new String[][] {{"MAILMSG:SNDR", "Sender"}, {"MAILMSG:RCP", "Recipients"}, {"MAILMSG:SUBJ", "Subject line"}, {"MAILMSG:FNAME", "Attachment file name" }});
		ruleData.addAppliesCheckButtons ( 1, new String[][] {{"MAILMSG:BODY", "Body"}, {"MAILMSG:ATT", "Text attachments"}} );

		ruleData.addActionRadioButtons ( "Actions", new String[][] {
		                                                                        { "QUARANTINE", "Quarantine message" },
		                                                                        { "DELETE",     "Discard message" },
		                                                                        { "PASSMOD",    "Pass through with modifications" }
        		                                                                } );
		// Default keys mix applies keys with the action key QUARANTINE, and each of them appears
		// in the tables added above.
		ruleData.setDefaultKeys( new String[] {"MAILMSG:BODY", "MAILMSG:SUBJ", "MAILMSG:FNAME", "MAILMSG:ATT", "QUARANTINE"} );
		ruleData.addKeyDisabledList( "PASSMOD", new String[] {"ALL", "MAILMSG:HDR", "MAILMSG:SNDR", "MAILMSG:RCP", "MAILMSG:SUBJ"} );
		ruleData.addKeyDisabledList( "ALL", new String[] {"MAILMSG:HDR", "MAILMSG:SNDR", "MAILMSG:RCP", "MAILMSG:SUBJ", "MAILMSG:BODY", "MAILMSG:FNAME", "MAILMSG:ATT"} );
		ruleData.addKeyDisabledList( "MAILMSG:HDR", new String[] {"MAILMSG:SNDR", "MAILMSG:RCP", "MAILMSG:FNAME", "MAILMSG:SUBJ"} );
    }
    static final Object[][] contents = 
    {
        { "APPLIES_ACTION_DATA", ruleData }
    };

    /**
     * ResourceBundle.getBundle creates bundle classes by reflection, which needs this public
     * no-argument constructor.
     */
    public ApplyActionRes()
    {
    }

    @Override
    public Object[][] getContents()
    {
        return contents;
    }
}
