/*
 * Node with a name, a selected flag and a list of child items, plus a copy constructor that builds
 * a detached copy. parent is private and only ever set to null here, so getParent returns null.
 */
package com.evrotia.goscreenlock.theme.topnews.getjar.weather.model;

import java.util.ArrayList;

public final class WeatherNode {
    private boolean fromCopy;
    private WeatherNode parent;
    private String name;
    private boolean selected;
    private ArrayList children;

    public WeatherNode(){
        parent = null;
        fromCopy = false;
        name = null;
        selected = false;
        children =  new ArrayList();
    }
    
    /**
     * Copies the child references into a new list, so the copy shares the child objects but not
     * the list itself; name and selected are reset, and fromCopy becomes true. Each child of node
     * must be a WeatherCondition, or the cast throws ClassCastException.
     */
    public WeatherNode(WeatherNode node){
        parent = null;
        fromCopy = true;
        name = null;
        selected = false;
        children =  new ArrayList();
        if (node != null) {
            final ArrayList c = node.getChildren();
            for(Object o:c){
                children.add((WeatherCondition)o);
            }
        }
    }

    public final WeatherNode getParent() {
        return parent;
    }
    
    public final void setName(String name) {
        this.name = name;
    }

    public final ArrayList getChildren() {
        if (children == null) {
            children = new ArrayList();
        }
        return children;
    }

    public final String getName() {
        return name;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final boolean isSelected() {
        return selected;
    }

    public final boolean isFromCopy() {
        return fromCopy;
    }

}
