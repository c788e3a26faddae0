/*
 * Dominance tree built from a PostDominanceSet, with a typed reference kept to it; all tree
 * building is inherited.
 */
package edu.byu.cs.analysis.dependency;

public class PostDominanceTree extends DominanceTree {

    PostDominanceSet PostDSet;

    public PostDominanceTree(PostDominanceSet PostDSet) {
        super(PostDSet);
        this.PostDSet = PostDSet;
    }

    public PostDominanceSet getPostDominanceSet() {
        return PostDSet;
    }

}
