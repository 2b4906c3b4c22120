// Stand-in for AndroidX BackStackRecord (not served here). Renamed members: c = addToBackStack,
// e = commitInternal, f = doAddOp, h = remove, i = replace.
package androidx.fragment.app;

import java.util.ArrayList;

public class BackStackRecord extends FragmentTransaction {
    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;

    final FragmentManager manager;
    private final ArrayList<Object[]> ops = new ArrayList<>();
    private final ArrayList<Object[]> executed = new ArrayList<>();
    private boolean addToBackStack;
    private boolean committed;
    String name;

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    public void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        if (fragment.manager != null && fragment.manager != manager) {
            throw new IllegalStateException("Cannot add Fragment attached to a different FragmentManager.");
        }
        if (tag != null) fragment.tag = tag;
        if (containerViewId != 0) fragment.containerId = containerViewId;
        ops.add(new Object[]{opcmd, fragment});
    }

    public void f(int containerViewId, Fragment fragment, String tag, int opcmd) {
        doAddOp(containerViewId, fragment, tag, opcmd);
    }

    @Override
    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        doAddOp(containerViewId, fragment, null, OP_ADD);
        return this;
    }

    @Override
    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        doAddOp(containerViewId, fragment, tag, OP_ADD);
        return this;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        doAddOp(0, fragment, tag, OP_ADD);
        return this;
    }

    @Override
    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        return replace(containerViewId, fragment, null);
    }

    @Override
    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        if (containerViewId == 0) throw new IllegalArgumentException("Must use non-zero containerViewId");
        doAddOp(containerViewId, fragment, tag, OP_REPLACE);
        return this;
    }

    public FragmentTransaction i(int containerViewId, Fragment fragment, String tag) {
        return replace(containerViewId, fragment, tag);
    }

    public FragmentTransaction h(Fragment fragment) {
        ops.add(new Object[]{OP_REMOVE, fragment});
        return this;
    }

    @Override
    public FragmentTransaction addToBackStack(String name) {
        this.addToBackStack = true;
        this.name = name;
        return this;
    }

    public FragmentTransaction c(String name) {
        return addToBackStack(name);
    }

    @Override
    public int commit() {
        return commitInternal(false);
    }

    public int commitInternal(boolean allowStateLoss) {
        if (committed) throw new IllegalStateException("commit already called");
        committed = true;
        manager.enqueue(this::run);
        return addToBackStack ? manager.backStack.size() : -1;
    }

    /** Runs at once; the transaction may not be added to the back stack. */
    @Override
    public void commitNow() {
        if (addToBackStack) throw new IllegalStateException("This transaction is already being added to the back stack");
        if (committed) throw new IllegalStateException("commit already called");
        committed = true;
        run();
    }

    public int e(boolean allowStateLoss) {
        return commitInternal(allowStateLoss);
    }

    /** Replace is run as removes of the fragments in that container followed by an add. */
    private void run() {
        for (Object[] op : ops) {
            int cmd = (Integer) op[0];
            Fragment fragment = (Fragment) op[1];
            if (cmd == OP_REPLACE) {
                for (Fragment old : new ArrayList<>(manager.added)) {
                    if (old != fragment && old.containerId == fragment.containerId) {
                        executed.add(new Object[]{OP_REMOVE, old, -1});
                    }
                }
                cmd = OP_ADD;
            }
            executed.add(new Object[]{cmd, fragment, -1});
        }
        if (addToBackStack) {
            manager.backStack.add(this);
            for (Fragment fragment : fragments()) fragment.backStackNesting++;
        }
        for (Object[] op : executed) {
            Fragment fragment = (Fragment) op[1];
            if ((Integer) op[0] == OP_ADD) manager.addFragment(fragment, -1);
            else op[2] = manager.removeFragment(fragment);
        }
    }

    /** Undoes this record when it is popped off the back stack. */
    void reverse() {
        for (Fragment fragment : fragments()) fragment.backStackNesting--;
        for (int i = executed.size() - 1; i >= 0; i--) {
            Object[] op = executed.get(i);
            Fragment fragment = (Fragment) op[1];
            if ((Integer) op[0] == OP_ADD) manager.removeFragment(fragment);
            else manager.addFragment(fragment, (Integer) op[2]);
        }
    }

    ArrayList<Fragment> fragments() {
        ArrayList<Fragment> list = new ArrayList<>();
        for (Object[] op : executed) list.add((Fragment) op[1]);
        return list;
    }
}
