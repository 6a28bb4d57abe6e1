/*
 * Runnable that sets the stored list adapter on the main activity's mainList whenever it runs;
 * running it again reattaches the same adapter.
 */
package dotcom.treecollage.activities;

import dotcom.treecollage.adapter.MainListAdapter;

 class SetMainListAdapterTask implements Runnable {
     final  MainActivity activity;
     final  MainListAdapter adapter;

     SetMainListAdapterTask(MainActivity mainactivity, MainListAdapter mainlistadapter) {
        super();
         this.activity = mainactivity;
          this.adapter = mainlistadapter;
    }

    @Override
    public void run() {
        this.activity.mainList.setAdapter(adapter);
    }
}
