/*
 * Click listener that starts CollageSelectedActivity from the MyCreation screen; MyCreation is not
 * finished, so it stays on the back stack.
 */
package dotcom.treecollage.activities;

import android.content.Intent;
import android.view.View;

class MyCreationCollageClickListener implements View.OnClickListener {
    final  MyCreation creation;

    MyCreationCollageClickListener(MyCreation mycreation) {
        super();
          this.creation = mycreation;
    }

    @Override
    public void onClick(View view) {
        this.creation.startActivity(new Intent(creation, CollageSelectedActivity.class));
    }
}
