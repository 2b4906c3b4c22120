/*
 * Each constant carries an int code one above its ordinal; TO_RIGHT is code 1.
 */
package direction;

public enum HorizontalDirection {
    TO_RIGHT(1), TO_LEFT(2);

    public final int code;


    HorizontalDirection(int v) {
        this.code = v;
    }

}
