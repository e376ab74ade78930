// Stand-in for Mojang's PoseStack, not the real one: a stack of scales.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(1.0f, 1.0f, 1.0f));
    }

    public void m_85836_() {
        poses.push(poses.peek());
    }

    public void m_85841_(float x, float y, float z) {
        Pose last = poses.pop();
        poses.push(new Pose(last.scaleX() * x, last.scaleY() * y, last.scaleZ() * z));
    }

    public void m_85849_() {
        poses.pop();
    }

    public Pose last() {
        return poses.peek();
    }

    public boolean clear() {
        return poses.size() == 1;
    }

    /**
     * Just three scale factors; Mojang's Pose holds pose and normal matrices.
     */
    public record Pose(float scaleX, float scaleY, float scaleZ) {
    }
}
