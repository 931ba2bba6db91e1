/*
 * Handles the two callbacks of MyTextView. The "open" action goes to the DNA home screen. The
 * "try" action checks for a saved DNA setting: if none is saved it shows a dialog offering to set
 * one up, and otherwise it opens the DNA edit screen with the loaded entity. Every path
 * dereferences listView, so code in this package must assign listView (and app, for the edit path)
 * before either callback fires.
 */
package com.fenralia.haofang.newstyle.homepage.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.fenralia.haofang.App;
import com.fenralia.haofang.R;
import com.fenralia.haofang.business.pub.util.SpProxy;
import com.fenralia.haofang.newstyle.dna.DNAEditActivity;
import com.fenralia.haofang.newstyle.dna.DNAHomeActivity;
import com.fenralia.haofang.newstyle.dna.DNAUtils;
import com.fenralia.haofang.newstyle.dna.view.MyTextView;

class DnaTextClickListener implements MyTextView.MyOnClickListener{

    /**
     * Opens the DNA home screen using the list view's context.
     */
    @Override
    public void onOpenClick() {
        DNAHomeActivity.start(listView.context);
    }

    @Override
    public void onTryClick() {
        // A null result means no DNA setting has been saved yet. In that case the user is asked
        // whether to go and set one, and cancelling only dismisses the dialog.
        if (SpProxy.getDnaSetting(listView.context) == null){
            new AlertDialog.Builder(listView.context)
                    .setMessage(listView.getResources().getString(R.string.nbs_haveno_trytoset))
                    .setPositiveButton(listView.getResources().getString(R.string.nbs_dna_set), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DNAHomeActivity.start(listView.context);
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }else{
            // The entity to edit is loaded with the app as the context.
            DNAEditActivity.start(listView.context, DNAUtils.loadDnaEntity((Context) app));
        }
    }

    /**
     * Package-private and never assigned here. It is only read on the edit path of onTryClick.
     */
    App app;

    /**
     * Package-private and never assigned here. It supplies both the context and the resources for
     * the dialog.
     */
    DnaListView listView;
}
