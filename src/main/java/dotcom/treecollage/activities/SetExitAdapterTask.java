/*
 * Runnable that attaches the given exit-app adapter to the exit activity's appList when run; both
 * are fixed at construction.
 */
package dotcom.treecollage.activities;

import dotcom.treecollage.adapter.ExitAppAdapter;

class SetExitAdapterTask implements Runnable {
    final  ExitActivity activity;
    final  ExitAppAdapter adapter;

    SetExitAdapterTask(ExitActivity exitactivity, ExitAppAdapter exitappadapter) {
        super();
          this.activity = exitactivity;
          this.adapter = exitappadapter;
    }

    @Override
    public void run() {
        this.activity.appList.setAdapter(adapter);
    }
}
