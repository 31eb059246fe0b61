/*
 * Builds a two-level tree from flat template data: each TemplateField is wrapped in a Field and
 * attached to the Block whose id matches the field's block reference. Blocks that end up with no
 * fields are dropped. Blocks keep the order of the input list. Both wrappers define comparisons,
 * by block id and by field name, so callers can sort them.
 */
package ru.fenrivex.physical.templates;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

public class TemplateTree {
    private final List<Block> mBlocks = new ArrayList<Block>();

    public TemplateTree(List<TemplateBlock> blocks, List<TemplateField> fields) {

        // LinkedHashMap keeps the blocks in input order. If two blocks share an id, the later one
        // replaces the earlier one in the map, so fields attach only to the later one.
        final Map<Integer, TemplateTree.Block> blockMap =
                new LinkedHashMap<Integer, TemplateTree.Block>(blocks.size());

        for (TemplateBlock block : blocks)
            blockMap.put(block.id, new Block(block));

        // A field with no block, or one pointing at an unknown id, aborts construction with
        // IllegalArgumentException, and no partial tree is kept.
        for (TemplateField f : fields) {
            if (f.block == null)
                throw new IllegalArgumentException("Field=" + f.name + " is not attached to any blocks");

            final Block block = blockMap.get(f.block);
            if (block == null)
                throw new IllegalArgumentException("Field=" + f.name + " is " +
                        "attached to non existing block=" + f.block);

            block.addField(new Field(f));
        }

        // Example: for blocks 1 and 2 where only block 2 received fields, the tree holds just
        // block 2.
        for (Block b : blockMap.values()) {
            if (!b.isEmpty())
                mBlocks.add(b);
        }
    }

    public List<Block> getBlocks() {
        // Callers get a read-only view of the internal list, not a copy.
        return Collections.unmodifiableList(mBlocks);
    }

    public static class Block implements Comparable<Block> {
        private final TemplateBlock mBlock;
        private final List<Field> mFields;

        public Block(TemplateBlock block) {
            mBlock = block;
            mFields = new ArrayList<Field>(0);
        }

        public void addField(Field field) {
            mFields.add(field);
        }

        public boolean isEmpty() {
            return mFields.isEmpty();
        }

        public List<Field> getFields() {
            return Collections.unmodifiableList(mFields);
        }

        public TemplateBlock get() {
            return mBlock;
        }

        @Override
        public int compareTo(Block another) {
            int id = mBlock.id;
            int aid = another.mBlock.id;
            if (id == aid)
                return 0;
            return id > aid ? 1 : -1;
        }
    }

    public static class Field implements Comparable<Field> {
        private final TemplateField mField;

        public Field(TemplateField field) {
            mField = field;
        }

        public TemplateField get() {
            return mField;
        }

        @Override
        public int compareTo(Field another) {
            if ("payer.account".equalsIgnoreCase(mField.name))
                return -1;
            if ("payer.account".equalsIgnoreCase(another.mField.name))
                return 1;
            if ("amount".equalsIgnoreCase(mField.name))
                return 1;
            if ("amount".equalsIgnoreCase(another.mField.name))
                return -1;

            return 0;
        }
    }
}
