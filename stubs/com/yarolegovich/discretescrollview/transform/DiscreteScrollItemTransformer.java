/*
 * Stand-in for the outside widget library com.yarolegovich.discretescrollview, which no registry
 * serves: changes an item by its distance from the centre, -1 (left) to 1 (right).
 */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
