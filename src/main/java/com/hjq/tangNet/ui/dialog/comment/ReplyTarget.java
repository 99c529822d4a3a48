/*
 * Plain holder of a label and two ints; the constructor always overwrites position's -1 default.
 */
package com.hjq.tangNet.ui.dialog.comment;

public class ReplyTarget
{
    public String label;
    public int position = -1;
    public int start;

    public ReplyTarget(String label, int start, int position)
    {
        this.label = label;
        this.position = position;
        this.start = start;
    }
}
