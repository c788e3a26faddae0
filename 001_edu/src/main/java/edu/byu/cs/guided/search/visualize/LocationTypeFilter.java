/*
 * Six choices over locations: all, concrete or abstract ones, or those only in concrete, only in
 * abstract, or in both traces.
 */
package edu.byu.cs.guided.search.visualize;

public enum LocationTypeFilter {
    ALL_TRACE_LOCATIONS,
    ALL_CONCRETE_LOCATIONS,
    ALL_ABSTRACT_LOCATIONS,
    LOCATIONS_IN_CONCRETE_TRACE_ONLY,
    LOCATIONS_IN_ABSTRACT_TRACE_ONLY,
    LOCATIONS_IN_BOTH_CONCRETE_AND_ABSTRACT_TRACES
}
