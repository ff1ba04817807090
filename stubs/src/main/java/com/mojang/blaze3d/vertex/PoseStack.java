// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1), not the real class: plain behaviour, nothing drawn.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poseStack = new ArrayDeque<>();

    public PoseStack() {
        poseStack.add(new Pose(new Matrix4f(), new Matrix3f()));
    }

    public void translate(double x, double y, double z) {
        translate((float) x, (float) y, (float) z);
    }

    public void translate(float x, float y, float z) {
        poseStack.getLast().pose.translate(x, y, z);
    }

    public void scale(float x, float y, float z) {
        Pose p = poseStack.getLast();
        p.pose.scale(x, y, z);
        // Same normal handling as Minecraft's PoseStack, except that no trustedNormals flag is
        // cleared after a non-uniform scale.
        if (Math.abs(x) == Math.abs(y) && Math.abs(y) == Math.abs(z)) {
            if (x < 0f || y < 0f || z < 0f) p.normal.scale(Math.signum(x), Math.signum(y), Math.signum(z));
        } else {
            p.normal.scale(1f / x, 1f / y, 1f / z);
        }
    }

    public void mulPose(Quaternionf rotation) {
        Pose p = poseStack.getLast();
        p.pose.rotate(rotation);
        p.normal.rotate(rotation);
    }

    public void mulPose(Matrix4f matrix) {
        Pose p = poseStack.getLast();
        p.pose.mul(matrix);
        p.normal.mul(new Matrix3f(matrix).invert().transpose());
    }

    public void rotateAround(Quaternionf rotation, float x, float y, float z) {
        Pose p = poseStack.getLast();
        p.pose.rotateAround(rotation, x, y, z);
        p.normal.rotate(rotation);
    }

    public void pushPose() {
        Pose p = poseStack.getLast();
        poseStack.addLast(new Pose(new Matrix4f(p.pose), new Matrix3f(p.normal)));
    }

    public void popPose() {
        // Throws rather than popping the base pose. Minecraft's PoseStack simply removes the last
        // entry.
        if (poseStack.size() <= 1) throw new IllegalStateException("Pose stack underflow");
        poseStack.removeLast();
    }

    public Pose last() {
        return poseStack.getLast();
    }

    public boolean clear() {
        return poseStack.size() == 1;
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        public Matrix4f pose() { return pose; }
        public Matrix3f normal() { return normal; }

        public Pose copy() { return new Pose(new Matrix4f(pose), new Matrix3f(normal)); }
    }
}
