/*
 * Click listener that opens MainActivity and then finishes MyCreation, so going back from the main
 * screen does not return to it.
 */
package dotcom.treecollage.activities;

import android.content.Intent;
import android.view.View;

 class MyCreationHomeClickListener implements View.OnClickListener {
     final  MyCreation creation;

     MyCreationHomeClickListener(MyCreation mycreation) {
        super();
          this.creation = mycreation;
    }

    @Override
    public void onClick(View view) {
        this.creation.startActivity(new Intent(creation, MainActivity.class));
        this.creation.finish();
    }
}
