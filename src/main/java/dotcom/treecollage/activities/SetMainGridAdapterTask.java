/*
 * Runnable holding a main-grid adapter and the main activity, which installs that adapter on
 * mainGrid when run and changes nothing else.
 */
package dotcom.treecollage.activities;

import dotcom.treecollage.adapter.MainGridAdapter;

 class SetMainGridAdapterTask implements Runnable {
     final  MainActivity activity;
     final  MainGridAdapter adapter;

    SetMainGridAdapterTask(MainActivity mainactivity, MainGridAdapter maingridadapter) {
        super();
        this.activity = mainactivity;
         this.adapter = maingridadapter;
    }

    @Override
    public void run() {
        this.activity.mainGrid.setAdapter(adapter);
    }
}
