/*
 * Runnable that gives the share activity's shareGrid the ShareGridAdapter passed at construction,
 * each time it is run; the adapter's contents are not touched.
 */
package dotcom.treecollage.activities;

import dotcom.treecollage.adapter.ShareGridAdapter;

 class SetShareAdapterTask implements Runnable {
     final ShareActivity activity;
     final  ShareGridAdapter adapter;

     SetShareAdapterTask(ShareActivity shareactivity, ShareGridAdapter sharegridadapter) {
        super();
          this.activity = shareactivity;
          this.adapter = sharegridadapter;
    }

    @Override
    public void run() {
        activity.shareGrid.setAdapter(adapter);
    }
}
