/*
 * Runnable that resets the main activity's adLoading flag to false when run.
 */
package dotcom.treecollage.activities;

class ClearFlagTask implements Runnable {
    final  MainActivity activity;

    ClearFlagTask(MainActivity mainactivity) {
        super();
          this.activity = mainactivity;
    }

    @Override
    public void run() {
        this.activity.adLoading = false;
    }
}
