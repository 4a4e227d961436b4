/*
 * Checks one actor's rectangle, made of its corner plus its dimension, against every other actor
 * in a shared list and returns those that overlap. The list is held in a static field, so both the
 * constructor and setActorList replace it for all callers.
 */
package spaceinvaders.engine;

import java.awt.Dimension;
import java.awt.Point;
import java.util.LinkedList;

public final class HitTester {

    private static LinkedList<Actor> actorList;

    public HitTester(LinkedList<Actor> actorList) {
        HitTester.actorList = actorList;
    }

    public static void setActorList(LinkedList<Actor> actorList) {
        HitTester.actorList = actorList;
    }

    public static LinkedList<Actor> hitTest(Actor actor) {
        LinkedList<Actor> hittedActors = new LinkedList<Actor>();
        Point point1 = actor.getCorner();
        Dimension dimension1 = actor.getDimension();
        // The list must not be structurally changed during this loop, or LinkedList's iterator
        // throws ConcurrentModificationException.
        for (Actor targetActor : actorList) {
            Point point2 = targetActor.getCorner();
            Dimension dimension2 = targetActor.getDimension();
            if (targetActor == actor) {
                continue;
            }
            boolean x = false;
            boolean y = false;
            // On each axis, one edge of the narrower box must fall inside the wider box's span,
            // inclusive, so a contained box counts and touching edges count. Example: an actor at
            // x 10 with width 5 and a target at x 15 with width 20 give 10+5 = 15, which lies in
            // 15..35, so x is true.
            if (dimension2.width > dimension1.width) {
                if (point1.x >= point2.x && point1.x <= point2.x + dimension2.width || point1.x + dimension1.width >= point2.x
                        && point1.x + dimension1.width <= point2.x + dimension2.width) {
                    x = true;
                }
            } else {
                if (point2.x >= point1.x && point2.x <= point1.x + dimension1.width || point2.x + dimension2.width >= point1.x
                        && point2.x + dimension2.width <= point1.x + dimension1.width) {
                    x = true;
                }
            }
            if (dimension2.height > dimension1.height) {
                if (point1.y >= point2.y && point1.y <= point2.y + dimension2.height || point1.y + dimension1.height >= point2.y
                        && point1.y + dimension1.height <= point2.y + dimension2.height) {
                    y = true;
                }
            } else {
                if (point2.y >= point1.y && point2.y <= point1.y + dimension1.height || point2.y + dimension2.height >= point1.y
                        && point2.y + dimension2.height <= point1.y + dimension1.height) {
                    y = true;
                }
            }
            if (y && x) {
                hittedActors.add(targetActor);
            }
        }
        return hittedActors;
    }
}
