/*
 * Orders offers by the position of their kind in a given list.
 */
package app.privevo.ui;

import app.offerwall.OfferItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class OfferOrderComparator implements Comparator {
  public final List order;

  public OfferOrderComparator(final ArrayList order) {
    this.order = order;
  }

  @Override
  public int compare(final Object left, final Object right) {
    final OfferItem parent = (OfferItem) left;
    final OfferItem child = (OfferItem) right;
    final Integer lhs = parent.kind;
    final Integer rhs = child.kind;
    // Kinds missing from the list get index -1 and sort first. For example, with order [3, 1],
    // kind 3 sorts before kind 1, and an unlisted kind 7 sorts before both.
    return Integer.valueOf(order.indexOf(lhs)).compareTo(order.indexOf(rhs));
  }
}
